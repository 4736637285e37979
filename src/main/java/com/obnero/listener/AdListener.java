package com.obnero.listener;

/**
 * onNoAD takes its error code as a string alongside the message.
 */
public interface AdListener {
    /**
     * 开屏成功接口回调
     */
    void onADLoad();

    /**
     * 广告展示回调
     */
    void onADShow();

    /**
     * 倒计时
     */
    void onADTick();

    /**
     * 点击广告
     */
    void onADClicked();

    /**
     * 没有广告回调
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void onNoAD(String errorCode, String msg);

    /**
     * 广告关闭退出
     */
    void onADDismissed();

}
