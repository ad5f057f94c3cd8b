/*
 * Holds one server answer as a code, message and content that only the constructor sets.
 * RequestManager builds it and leaves content null unless code equals SUCCESS.
 */
package com.tellarix.requestlib;

/**
 * The server's answer {code, msg, content}; content is parsed to the class the presenter names.
 */
public class BaseResponse<T> {
    /**
     * The code the server answers on success; any other code is an error.
     */
    public static final int SUCCESS = 1;

    private int code;
    private String msg;
    private T content;

    public BaseResponse(int code, String msg, T content) {
        this.code = code;
        this.msg = msg;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
