package com.valdavo.listener;

/**
 * Load callbacks that pass the loaded ad to onReady as type T.
 */
public interface NAdLoadListener<T> {

    /**
     * 广告加载成功
     */
    void onReady(T data);

    /**
     * 加载失败
     *
     * @param msg
     */
    void onError(String msg);
}
