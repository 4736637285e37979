package ad.manager;

import android.app.Activity;
import android.content.Context;

import com.obnero.listener.RewardVideoListener;
import com.obnero.witget.RewardVideo;

/**
 * Lazy singleton holding reward-video state: the context, an activity, the RewardVideo and the
 * app's listener. getInstance builds it from AdSdk's context, so if AdSdk was not yet made with a
 * real context the stored context is null.
 */
public final class RewardVideoManager {
    public static RewardVideoManager instance;
    public Context context;
    public Activity activity;
    public RewardVideo rewardVideo;
    public RewardVideoListener rewardListener;


    //构造函数
    public RewardVideoManager(Context context) {
        this.context = context;
    }


    //开放获取实例的方法
    public static synchronized RewardVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoManager(AdSdk.getInstance(null).context);
        }
        return instance;
    }
}
