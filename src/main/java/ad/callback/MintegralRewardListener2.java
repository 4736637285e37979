package ad.callback;

import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.LoadListener;
import com.mintegral.msdk.out.RewardVideoListener;

public final class MintegralRewardListener2 implements RewardVideoListener {
    /**
     * The arguments are accepted but not stored; the listener holds no state.
     */
    public MintegralRewardListener2(V2AdSrc src, LoadListener loadListener, boolean v2) {
    }
}
