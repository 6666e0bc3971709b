/*
 * Wraps an already connected Socket for closing, checking, sending text and reading one chunk.
 * sendData writes the string's bytes in the platform default charset. receiveData blocks for one
 * read of up to 1024 bytes, throws EOFException at end of stream and returns the bytes read as a
 * hex string.
 */
package com.dorvefen.centercontrol.utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

/**
 * 主动连接ip
 */
public class SocketUtil {
    Socket socket;

    public SocketUtil(Socket socket) {
        this.socket = socket;
    }

    //断开连接
    public void closeConnect() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //检查链接
    public boolean isConnect() {
        return !socket.isClosed();
    }

    //发送数据
    public void sendData(final String data) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(data.getBytes());
    }

    //接收数据
    public String receiveData() throws IOException {
        InputStream in = socket.getInputStream();
        byte[] bytes = new byte[1024];
        int len = in.read(bytes);
        if (len == -1) {
            throw new EOFException("连接已被对方关闭");
        }
        return ByteUtils.byteArrayToHexStr(Arrays.copyOf(bytes, len));
    }
}
