/*
 * Callbacks signalling that video material is ready or failed.
 */
package com.obnero.listener;

public interface VideoLoadListener {
    /**
     * 视频物料准备完成，等待播放
     */
    void onReady();

    /**
     * 错误回调接口
     */
    void onError(String msg);
}
