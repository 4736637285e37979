package com.valdavo.listener;

/**
 * Reports the initialization result; onFail carries the failure message.
 */
public interface InitStatusListener {
    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 初始化失败
     *
     * @param msg
     */
    void onFail(String msg);
}
