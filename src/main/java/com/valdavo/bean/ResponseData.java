/*
 * Decoded V1 response: a result code and message plus the list of per-platform AdParam entries,
 * both left null when absent.
 */
package com.valdavo.bean;

import java.util.List;

public class ResponseData {
    public Result result;
    public List<AdParam> queue;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public List<AdParam> getQueue() {
        return queue;
    }

    public void setQueue(List<AdParam> queue) {
        this.queue = queue;
    }
}
