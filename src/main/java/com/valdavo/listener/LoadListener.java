package com.valdavo.listener;

/**
 * Load-only callbacks: onReady when loaded, onError with a message.
 */
public interface LoadListener {
    /**
     * 广告加载完毕
     */
    void onReady();

    /**
     * 加载失败
     *
     * @param msg
     */
    void onError(String msg);
}
