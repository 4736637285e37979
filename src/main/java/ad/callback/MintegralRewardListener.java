package ad.callback;

import com.valdavo.listener.LoadListener;
import com.mintegral.msdk.out.RewardVideoListener;

/**
 * Constructor arguments are not stored and every callback is empty, so this listener records no
 * state and notifies no LoadListener.
 */
public final class MintegralRewardListener implements RewardVideoListener {
    
    public MintegralRewardListener(LoadListener loadListener, boolean reportLoadFail) {
        
    }

    @Override
    public void onLoadSuccess(String unitId) {

    }

    @Override
    public void onVideoLoadSuccess(String unitId) {
        
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {

    }

    @Override
    public void onShowFail(String errorMsg) {
        
    }

    @Override
    public void onVideoAdClicked(String unitId) {
        
    }

    @Override
    public void onVideoComplete(String unitId) {
        
    }

    @Override
    public void onEndcardShow(String unitId) {

    }
}
