/*
 * Plain holder for a result code and its message; the fields are public and the accessors only
 * read or write them.
 */
package com.common.bean;

/**
 * Result part of a server answer: a code and its message.
 */
public class Result {
  public int code;
  public String msg;

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
