package com.obnero.listener;

import com.obnero.view.NativeView;

/**
 * 信息流广告回调接口
 */
public interface NativeListener {
    /**
     * 信息流广告加载回调
     */
    public void onLoad(NativeView nativeView);

    /**
     * 信息流广告展示
     */
    public void onShow();

    /**
     * 点击广告
     */
    public void onClicked();

    /**
     * 没有广告回调
     */
    public void onError(String msg);

    /**
     * 广告关闭退出
     */
    public void onClose();
}
