/*
 * Toggles a reward video's sound on each click. It reads the RewardVideoView's muted flag to pick
 * the target volume, forces that volume on the VideoView's internal MediaPlayer, sends the
 * matching feedback URLs and progress track, swaps the button icon, and inverts muted last. It
 * also reads the view's videoBean, ad, duration and muteButton fields, so these must be set before
 * a click arrives. If videoView is null or its player does not exist yet, the reflection step
 * throws and is caught, but tracking, the icon and the flag still change.
 */
package app.ad.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import app.net.TrackManager;
import ad.manager.ImageAssets;

import java.lang.reflect.Field;

/**
 * 开启/关闭声音按钮
 */
public final class MuteButtonListener implements View.OnClickListener {
	public MuteButtonListener(RewardVideoView rewardView) {
		this.rewardView = rewardView;
	}

	/**
	 * The only field of this view that the class writes is muted, which is shared state read again
	 * on the next click.
	 */
	public RewardVideoView rewardView;

	@Override
	public void onClick(View v) {
		// The icon, the feedback URLs and the track type (41 or 42) are all chosen from
		// muted before it is flipped at the end, so each click alternates between the two
		// states.
		float volume = rewardView.muted ? 1.0f : 0.0f;
		Field field;
		VideoView videoView = rewardView.videoView;
		try {
			// VideoView keeps its player in a private field, so it is reached by reflection; if
			// the field name differs on a platform build, the NoSuchFieldException is caught and
			// the volume is left unchanged.
			Class clazz = Class.forName("android.widget.VideoView");
			field = clazz.getDeclaredField("mMediaPlayer");
			field.setAccessible(true);
			MediaPlayer m = (MediaPlayer) field.get(videoView);
			// The same level goes to both channels: 1.0 when currently muted (this click unmutes)
			// and 0.0 otherwise.
			m.setVolume(volume, volume);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//声音反馈
		TrackManager.trackUrls(!rewardView.muted
				? rewardView.videoBean.getMuteFeedbackUrls()
				//播放声音反馈
				: rewardView.videoBean.getUnmuteFeedbackUrls());

		// When muted is false this click mutes, so type 41 is sent together with the mute URLs
		// above; when muted is true, 42 goes with the unmute URLs. PlayProgress carries the view's
		// duration plus two zeros.
		TrackManager.trackVideoProgress(rewardView.ad.getTracks(), !rewardView.muted ? 41 : 42, new TrackManager.PlayProgress(rewardView.duration, 0, 0));

		// The icon bitmap is decoded from one of two inline image strings on every click, the
		// first one when this click mutes.
		rewardView.muteButton.setImageBitmap(ImageAssets.decodeBitmap(
				!rewardView.muted
				? "iVBORw0KGgoAAAANSUhEUgAAAHAAAABwCAMAAADxPgR5AAAAsVBMVEUAAACbm5ubm5ucnJycnJycnJycnJycnJydnZ2dnZ2goKCfn5+bm5ucnJybm5ucnJycnJycnJycnJycnJycnJyenp6enp6cnJyenp6bm5ubm5ubm5v////R0dHU1NT9/f319fWcnJyqqqr7+/vs7Oz5+fmurq6kpKShoaHx8fHJycnBwcG0tLSenp739/fn5+fi4uLNzc24uLixsbHe3t7Y2Ni9vb2np6fGxsba2tq6urr1S3B5AAAAG3RSTlMA+sfPi0rhmHBMIAzu7NK/uLSDgWpUQiwqF6nTqshBAAAFLUlEQVRo3tWbaVfiMBSGu1BEXNEZl7m3dqNlaSnIosj//2EjTDoxJKlJl3Pw/eLRenhMmvvem+Rq6Knv9M5urevulWleda+t27Oe0zda0oXTsU0QyLQ7zkXTtMc7i8JEUOvusTnac88GBdm950ZwDwMTFGUOHmrjzi3QknVeC/fbBm3Zvyvjnm6gkm6eqoVBx4SKMjsVwsTpQg11HV1eJ4BaCjp6DmZBbVl9jVi4hAZ0qRwhv6Ah/VLj3UNjulfhnUGDOvue9wca1R+98bU/xntoXPfq67P9tXoOrUgaj/1LaEWXMs+xoCVZEr+G1iR0cicAXsliDDLNxsrAwBHkW1H+y2Kcz0CstzwOlYndC7UJTRFxLc6MU0Tc1pjUJ1P6sRvZA3xRB5rHdY6sXnpBRBc4vaImEG6O6kGQ6QMRpzxPGwhs9WjLF9gCEVOOpw+0VT1tNkf0lvBFLlYBwrmqx4yHiFHG8ShQ328eoFSjCWKc0GVUEQh0pzOAcoU+oh9SnhyYDv211A4GBe/ZhG+UxIiTEXxqgxIgXU1xIovFZwLswbfKIsThmPCkwFmEe+WyMfa4mJBr5yHOZx9YCgzJzyfj0sh4BE4SW/URVUaIuACxHg/AO1DSFDm9SH9nCkLdaSV6VwJMptsQiNbkSRTKQ/HCBEVthMBXDzFKi0kdkkdz8Trdp0VHCRYsUgjWAuDqk/fF+96L97wDkZzyUsanyvefOZvzQGLkJPsXfwDiUJyHy4MCGUUZjIcccEpDgZ34pSwwTCUgsZDR5Bj4XoSCWzhvVBIapmH0QRmI/nvxjigQ0mIC3tls6Y1AoL7hqAMPfprELJCGy0eRzvKSWHSMngbw4Ker6AgICzKkkH2Lc7GdnmkB92Xq0jsChh47pCWZ45lwu3irB8RFAKlXANmcPDyy1Ax43RqWJhA3ANMjYEK+fwdmjrdCc7vWBaLLl4kkPFPq4bIK5Nro6gHJu9qQT2R9/bXYdsgjsWtc6QOR2CoFpmxgZHJ3uzLMCkBvB8H86xBWbCCEJGqFVqMPpLbqZcWqYYc0xoNyEVBnSnlbjVcEyI5wRJxQOKXdSkD0w4Ot5uHXl7YGwpdPaVc/LKithvnBzz+1ZRfNUr5orrUCn7dVkgc/WG9L5WFh6Vobb6vDGQQkP6zYBOWKrE3LvHlbffP2X0igRwFvPLx596oDcfrv7a3nR4uUmHsiTE9ODaBLpo/ojX2FuTgB92sC6f7ND9hqeC0uMQyzJhDWdIKZfPwmLqIMuy4wWPwb4JgdYDyTlImdesAsI/X9kjVy3MgKYafmookTGE8QvSII57Sk4uWUb2Zcqo0MuD2y1S2WLBnzQn27tvXEwFHO2GrmkQEmIJClsyFNPSEQVpODrcZIwGUnKnd0y61PpGYZjsjQhv+3Hv64ZMtt2IrEN48Hsk/9ogZZlh639UCfyANhSx+8lh+bPJsaRDkQXmkaKT8YMgagqp0nA1JblR6TD5jDPUUtoxIgfJBSQH64R2RVI7qi01wvVbguOYdKRFdymqtwBWVrELOIAsWnuSt5TNBDdh1iLAce6uM8kR2yU93oEeVAaqusbviLEg2tYgqUnuaWX5QYHdAnutKX7O34zMtfdukoyeUOBrt4yV92cXICPaJPyyROI/46r/6F5WizCUBRndO4km3x0vlUrtXbahw4pdaINpo/Tq29pekGnlNsUWqyCetU28yaaqQ75VbBBpohT7/ds1ZD609p2a3WlPzT2q71Gst/aut8m/8c0P6/P/wF98kokkyXpyUAAAAASUVORK5CYII="
				: "iVBORw0KGgoAAAANSUhEUgAAAHAAAABwCAMAAADxPgR5AAAAq1BMVEUAAACcnJybm5ubm5ucnJycnJybm5ucnJycnJydnZ2dnZ2fn5+cnJycnJycnJycnJycnJycnJycnJybm5ucnJyenp6enp6enp6ioqKbm5vMzMybm5ubm5v////S0tL7+/vX19fBwcG2trb39/fq6uqkpKSgoKDz8/Pm5ubc3Nyvr6/g4ODPz8/FxcW6urqoqKidnZ3l5eXLy8urq6vIyMi+vr6zs7Pu7u7i4uLfJRmNAAAAHHRSTlMAS8f7i8757YJwKwzR4t+/uLSYl2pUQiIeFwWpYjDSLwAABBpJREFUaN7Vm9l24jAMhrNDCN2mC13khkBCyr4VOu//ZDPtJKOTnNixLXMO/FelXHyxLSmSLCw1Dezw/tbpX3eCoHPdd27vQ3tgnUiR7fkBNCjwPTsyTet1HRcEcp1uzxztJfRBQn74YgT3dOeCpNy7JzLOdkBJjk3CPfZBWf6jvqXcgJZu9Own8lzQlOtFGod3BQRdqR7lqwdEea8qvGcHyHKeFbazAwbUkd7WBzCkBzleF4ypK8P7BQb1q533Bkb1Rluf+TV2wbi6BPs0bqs2nEQ2N7504CTqPHPipwMnktMcVz04mTzqAWbT6QZQWscYKbz/ZmPGDqCiq0hvQ5HHFoDS2dSeC7I6fvPYOyjJrec58vnSMWYaQLip5YMgq1HMtIBQzR4x/2znaQL7Gi6BPATquYZsjFnFTB/oIO8JUC08AXD/Pl0KwwFWOndyvAPyEFjd7TQDvu5K3osryxMBc/atdCLwxbJ+DKV4CWMi4Lr4/xb4CgugL8cTAycS1uQXUU2SJwbCkBVaAVc96cRpyTjA/fr/Er+Kb8b8Y+zKOuEnawaOcsbSfXmK4+KrodgVI1eRh8D1j93mGYb1f5px7TTih7UhasqagPgg6aZ20HNhePOgUYwrBC6Kv6dQaNu2RA+dQgc4Kj8kZS6AT8B3jEAbiK6Ql5ta7H7MM9TAsgZAAG7S4tNnaakxLrlRA8umACHLa743bzEb2wpJQFjVTjEpHoAfTu9pQEirS8pa7PTeuqUA0VLjTfUBltCsW8shAqEIaKPi40L8znCsPgmInrCrHuJvbu52TQUmjVucQrOurQ4JiHY6rQabnFecWgEJiIQPNFORXwTGgKkkkL6lo6oj7lu21JjRDKv8L57R0N1i2OgWW55b0B0/r+ZqO3Fe45BD26z2Bty2hDZy8J5XI8ukeCEeucE7pAGPrLqiA8byRoWkFzBmv3GGkVVYYdiEFAM3FJsoWSw+QhjQkqhFPbsf4oIbFdDSxBnj5FDclManJcK7ek1Y5ugjQSLMs5oPVNoCzCfVsMZS4MmWK2aGHOA+/jnAfRm3x20LdCPJcm3IMZrkLzE/YoHYVss40gXpOy8RXo0m9UomXrcUpD1QJCIQhS7CloKSW6GpsGgBbmKsnHjyldomC7m2ydcEuArVGkM7PhAT4jwTNYYUW187ITD54a1FrS/l5t6nCAijefqeCZt76u3LJaO0L3UatEsC0NZqQSfaQF+zyZ7oAh91rxEO9GsEvCiRJGpdlBCuglYx9SoIL7vkiQmo6CqiXefN0jQDFdnncGF50ivZ87h0Pt21+vkMDpxmNOK8hj/Mj7ec3wCP2RGl8xzCMjdmdr6DdGZGBc97GJI87nkJA626I7v9x0saSlYfu77EwXLp0fnL/nGAuZ8//AFzz0EVm10BegAAAABJRU5ErkJggg=="));
		//设置是否要开启声音
		rewardView.muted = !rewardView.muted;
	}
}
