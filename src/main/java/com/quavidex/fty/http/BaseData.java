package com.quavidex.fty.http;

/**
 * Envelope of every server answer: {code, message, data}; code 1 means success.
 */
public class BaseData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
