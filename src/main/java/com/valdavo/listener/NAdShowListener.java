package com.valdavo.listener;

/**
 * Display callbacks for a loaded ad, with the same events as AdvertListener.
 */
public interface NAdShowListener {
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
     * 视频播放完成时回调（有视频的广告生效）
     */
    void onVideoComplete();

    /**
     * 加载失败
     *
     * @param msg
     */
    void onError(String msg);

}
