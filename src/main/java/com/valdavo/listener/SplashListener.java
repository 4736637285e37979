package com.valdavo.listener;

/**
 * Splash callbacks. YSplashAllActivity leaves the screen after onClosed, onAdSkip or onError.
 */
public interface SplashListener {

    /**
     * 广告收到展示
     */
    void onShow();

    /**
     * 广告被用户点击时回调
     */
    void onClick();

    /**
     * 广告关闭回调
     */
    void onClosed();

    /**
     * 开屏Tick回调
     */
    void onTick();

    /**
     * 广告被用户跳过时回调
     */
    void onAdSkip();

    /**
     * 加载失败
     *
     * @param msg
     */
    void onError(String msg);

}
