/*
 * Parsed from requests built with SdkApi.result, which fixes T. With no setters, its fields are
 * filled only by reflective parsing such as Gson's.
 */
package com.cytatec.game.bean;

/**
 * The server's answer that carries a result: code 0 means success, msg says why not.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
