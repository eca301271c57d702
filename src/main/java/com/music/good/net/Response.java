/*
 * Gson fills the private fields directly: data stays null when the answer has none, and a missing
 * code reads as 0, which Net counts as success.
 */
package com.music.good.net;

/**
 * The server's envelope: code 0 is success, msg the message, data the payload.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
