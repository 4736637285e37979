package com.common.bean;

/**
 * 基本结果
 **/
public class BaseResultBean {
  /**
   * Both fields stay null until a setter or direct assignment fills them.
   */
  public String sid;
  public Result Result;

  public Result getResult() {
    return Result;
  }

  public String getSid() {
    return sid;
  }

  public void setResult(Result result) {
    Result = result;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }
}
