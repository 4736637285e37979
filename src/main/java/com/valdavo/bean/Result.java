/*
 * Code and message of a V1 response; it has the same shape as com.common.bean.Result but is a
 * separate type, so one cannot stand in for the other.
 */
package com.valdavo.bean;

public class Result {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
