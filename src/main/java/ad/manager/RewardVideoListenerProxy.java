/*
 * RewardVideoListener that forwards each callback to the listener RewardVideoManager holds at that
 * moment, reading manager.rewardListener on every call so a listener set or replaced later still
 * gets events. Each method does nothing when that listener is null, and onError also logs the api
 * string.
 */
package ad.manager;

import com.obnero.listener.RewardVideoListener;

import app.ad.click.DebugLog;

/**
 * 激励视频监听器代理类
 */

public final class RewardVideoListenerProxy implements RewardVideoListener {

    public RewardVideoManager manager;

    //通过构造方法获取代理对象
    public RewardVideoListenerProxy(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoad() {
        // Read per call rather than cached, so a listener cleared between events is skipped safely
        // by this null check.
        if(manager.rewardListener != null) {
            manager.rewardListener.onLoad();
        }
    }

    @Override
    public final void onShow() {
        if(manager.rewardListener != null) {
            manager.rewardListener.onShow();
        }
    }

    @Override
    public final void onClick() {
        if(manager.rewardListener != null) {
            manager.rewardListener.onClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        if(manager.rewardListener != null) {
            manager.rewardListener.onVideoComplete();
        }
    }

    @Override
    public final void onClose() {
        if(manager.rewardListener != null) {
            manager.rewardListener.onClose();
        }
    }

    @Override
    public final void onError(String api) {
        // Logged even when no listener is set.
        DebugLog.logDebug("RewardVideoManager onError api: " + api);
        if(manager.rewardListener != null){
            manager.rewardListener.onError(api);
        }
    }
}
