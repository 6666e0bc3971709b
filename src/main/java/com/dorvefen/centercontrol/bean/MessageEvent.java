/*
 * EventBus message: an event code (Constant.UDP_EVENT_1xx and the like) and its payload.
 */
package com.dorvefen.centercontrol.bean;

public class MessageEvent<T> {
    private int code;
    public T data;

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
