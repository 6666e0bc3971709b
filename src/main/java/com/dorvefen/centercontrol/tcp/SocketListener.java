/*
 * Callbacks reporting connection, send and close outcomes, plus raw received bytes, to a listener.
 */
package com.dorvefen.centercontrol.tcp;

public interface SocketListener {
    void onConnSuccess();

    void onConnException(Exception e);

    void onSendMsgSuccess(String msg);

    void onSendMsgException(Exception e);

    void onCloseException(Exception e);

    void onMessageByte(byte[] buf);
}
