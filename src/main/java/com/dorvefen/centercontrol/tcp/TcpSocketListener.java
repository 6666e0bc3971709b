package com.dorvefen.centercontrol.tcp;

/**
 * Callbacks run on the worker thread that raised them, not on the main thread.
 */
public interface TcpSocketListener {

    void onConnSuccess();//连接成功

    void onConnException(Exception e);//发生错误，连接失败

    void onMessage(String message);//收到消息

    /**
     * Gets only the bytes read, at most 1024 per call.
     */
    void onMessageByte(byte[] bytes);//收到消息

    void onListenerException(Exception e); //监听时遇到异常

    void onSendMsgSuccess(String msg); //消息发送成功

    void onSendMsgException(Exception e); //消息发送失败

    /**
     * 断开连接
     * @param e  抛出的Exception
     */
    void onCloseException(Exception e); //断开连接
}
