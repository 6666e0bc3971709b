/*
 * Opens a blocking TCP connection to a fixed ip and port and reports the outcome to registered
 * SocketListener objects. connectTCP creates the socket with keep-alive, fetches its streams,
 * checks them in startListen, then calls onConnSuccess on each listener; an IOException goes to
 * onConnException instead. closeTcpSocket closes the streams and socket, and while needReConn is
 * true it sleeps reConnTime seconds on the calling thread and calls connectTCP again.
 */
package com.dorvefen.centercontrol.utils;

import android.util.Log;

import com.dorvefen.centercontrol.tcp.SocketListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SocketClient {
    private String ip;
    private int port;
    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    //服务器断开后是否需要重连 默认为true
    private boolean needReConn = true;
    //服务器异常后，间隔重连时间，默认5秒
    private int reConnTime = 5;
    /**
     * Listeners are notified in the order they were added.
     */
    private List<SocketListener> socketListeners = new ArrayList<>();

    public SocketClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void addSocketListeners(SocketListener socketListener) {
        socketListeners.add(socketListener);
    }

    public void setNeedReConn(boolean needReConn) {
        this.needReConn = needReConn;
    }


    /**
     * 连接TCP Server
     */
    public void connectTCP() {
        // new Socket blocks until it connects or fails, so on Android this must not run on the
        // main thread.
        try {
            //创建一个Socket对象，并指定服务端的IP及端口号
            socket = new Socket(ip, port);
            //TCP keepAlive
            socket.setKeepAlive(true);
            //获取输入输出流
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            //检查连接是否初始化成功
            startListen();
            if (socketListeners.size() > 0) {
                for (SocketListener onTcpListener : socketListeners) {
                    onTcpListener.onConnSuccess();
                }
            }
        } catch (IOException e) {

            if (socketListeners.size() > 0) {
                for (SocketListener onTcpListener : socketListeners) {
                    onTcpListener.onConnException(e);
                }
            }
        }
    }

    private void startListen() {
        if (socket == null || outputStream == null || inputStream == null) {
            if (socketListeners.size() > 0) {
                for (SocketListener onTcpListener : socketListeners) {
                    onTcpListener.onConnException(new Exception("socket初始化失败，无法执行startListen()"));
                }
            }
            return;
        }

    }


    /**
     * 关闭tcp
     */
    public void closeTcpSocket() {
        // Needs a prior successful connectTCP; with null streams the NullPointerException is
        // caught and reported as onCloseException.
        try {
            outputStream.close();
            inputStream.close();
            socket.close();
        } catch (Exception e) {
            if (socketListeners.size() > 0) {
                for (SocketListener onTcpListener : socketListeners) {
                    onTcpListener.onCloseException(e);
                }
            }
        } finally {
            try {
                // The reconnect runs even when closing failed, blocks the caller for 5 seconds by
                // default, and reports through the same listeners.
                if (needReConn) {
                    Thread.sleep(reConnTime * 1000);
                    connectTCP();
                }
            } catch (Exception ex) {
                Log.e("TAG", ex.getMessage());
            }
        }
    }

}
