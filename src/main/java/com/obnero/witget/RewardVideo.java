/*
 * Holds one reward ad and its video bean, and loads and shows it through the RewardVideoManager
 * singleton. Loading stores the activity on the manager and queues a RewardVideoLoadTask with a
 * listener proxy on the SDK executor. Showing checks the video file, then starts AActivity with
 * this object as an extra.
 */
package com.obnero.witget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obnero.bean.Ad;
import com.obnero.bean.video.VideoBeanInterface;
import com.obnero.listener.RewardVideoListener;
import com.obnero.ui.AActivity;

import app.callback.DownloadFiles;
import app.ad.click.AppUtils;
import ad.manager.AdSdk;
import ad.manager.RewardVideoListenerProxy;
import ad.manager.RewardVideoLoadTask;
import ad.manager.RewardVideoManager;

import java.io.File;
import java.io.Serializable;

/**
 * Serializable because show passes this object itself as the "rewardVideo" intent extra.
 */
public class RewardVideo implements Serializable {
    public Ad ad;
    public  VideoBeanInterface videoBean = null;


    /**
     * The argument is only stored on the manager; the load task gets the current top activity
     * instead, and a null top activity ends with onError before anything is queued.
     */
    public  void loadMulti(Activity activity){
        RewardVideoManager rewardVideoManager = RewardVideoManager.getInstance();
        rewardVideoManager.activity = activity;
        RewardVideoListener listener = new RewardVideoListenerProxy(rewardVideoManager);
        Activity topActivity = AppUtils.getTopActivity();
        if(topActivity == null){
            listener.onError("activity 为空");
            return;
        }
        AdSdk.getInstance(null);
        AdSdk.getExecutor().execute(new RewardVideoLoadTask(this, listener, topActivity));
    }

    public  void show(){
        RewardVideoManager rewardVideoManager = RewardVideoManager.getInstance();
        if (rewardVideoManager.rewardListener != null) {
            // The file check runs only when a reward listener is set; it passes when a bean exists
            // and the hashed file for its play URL exists on disk.
            if (videoBean != null && !TextUtils.isEmpty(DownloadFiles.getHashedFile(videoBean.getPlayUrl()).getAbsolutePath()) && new File(DownloadFiles.getHashedFile(videoBean.getPlayUrl()).getAbsolutePath()).exists()) {
            }else{
                rewardVideoManager.rewardListener.onError("视频文件未成功下载");
                return;
            }
        }
        Activity activity = rewardVideoManager.activity;
        if (activity == null) {
            activity = AppUtils.getTopActivity();
        }
        if(activity == null) {
            if (rewardVideoManager.rewardListener != null) {
                rewardVideoManager.rewardListener.onError("activity为空");
            }
            return;
        }
        activity.overridePendingTransition(0, 0);
        // The intent is started from the manager's context, not an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set below.
        Intent intent = new Intent(rewardVideoManager.context, AActivity.class);
        intent.putExtra("type", AActivity.TYPE_REWARD_VIDEO);
        intent.putExtra("rewardVideo", this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rewardVideoManager.context.startActivity(intent);
    }
    /**
     * Shows whichever instance the manager holds, which need not be this one.
     */
    public  void showMulti(){
        RewardVideoManager rewardVideoManager = RewardVideoManager.getInstance();
        rewardVideoManager.rewardVideo.show();
    }
}
