/*
 * Bare answer of payResult, cancelAccount and realName; code is a String, so callers compare it to
 * "0" with StringUtil.equals.
 */
package com.cytatec.game.bean;

/**
 * The server's answer without a result: code "0" means success, msg says why not.
 */
public class SimpleBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
