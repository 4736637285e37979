/*
 * Callbacks for a reward video ad's lifecycle: load, show, click, error with a message, close and
 * playback completion.
 */
package com.obnero.listener;

public interface RewardVideoListener {
    /**
     * 视频广告物料加载成功
     */
    void onLoad();

    /**
     * 视频广告展示
     */
    void onShow();

    /**
     * 点击广告
     */
    void onClick();

    /**
     * 没有广告回调
     */
    void onError(String msg);

    /**
     * 广告关闭退出
     */
    void onClose();

    /**
     * 播放完成
     */
    void onVideoComplete();
}
