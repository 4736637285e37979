/*
 * Binds full-width native ad rows into a list. Each bind hides the row, attaches a layout-change
 * listener, finds the resumed activity by reflection, and starts a YAPI native ad load. A
 * NativeAdLoader callback later fills the row or hides it.
 */
package app.advert;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavo.YAPI;
import com.singsh.jnrjl.R;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;

import app.util.DebugLog;
import list.item.binder.ItemBinder;

public class AdvertAdapter extends ItemBinder {
	/**
	 * Caches the ad row's child views once per inflated layout, so binding does not search the
	 * view tree again.
	 */
	public static class AdvertViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout linearAdContainer;
		public ImageView adImage;
		public LinearLayout csjLogo;
		public TextView descText;
		public ImageView csjPicture;
		public TextView titleText;
		public FrameLayout frameAdContainer;
		public AdvertViewHolder(View itemView) {
			super(itemView);
			linearAdContainer = itemView.findViewById(R.id.ll_ad_container);
			adImage = itemView.findViewById(R.id.iv_ad_1);
			csjLogo = itemView.findViewById(R.id.ll_csj_logo);
			descText = itemView.findViewById(R.id.tv_ad_desc);
			csjPicture = itemView.findViewById(R.id.iv_csj_pic);
			titleText = itemView.findViewById(R.id.tv_ad_title);
			frameAdContainer = itemView.findViewById(R.id.fl_ad_container);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		final View itemView = inflater.inflate(R.layout.layout_advert, parent, false);
		// In a staggered grid the ad spans every column; under other layout managers the params
		// are left untouched.
		if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
			params.setFullSpan(true);
			itemView.setLayoutParams(params);
		}
		return new AdvertViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
		final AdvertViewHolder holder = (AdvertViewHolder) viewHolder;
		final String content = (String) data;
		Activity activity = null;

		// The row starts hidden and is shown only when an ad arrives, so a failed or skipped load
		// leaves no empty gap.
		holder.linearAdContainer.setVisibility(View.GONE);
		holder.linearAdContainer.addOnLayoutChangeListener(new AdvertLayoutChangeListener(this, holder));

		// Finds the currently resumed activity through ActivityThread's internal activity records
		try {
			Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
			Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
			Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			Collection<?> collection = null;
			Object activities = activitiesField.get(activityThread);
			// mActivities is either a HashMap or an ArrayMap depending on platform release; any
			// other type leaves collection null, and no ad is requested.
			if (activities instanceof HashMap) {
				collection = ((HashMap<?, ?>) activities).values();
			} else if (activities instanceof ArrayMap) {
				collection = ((ArrayMap<?, ?>) activities).values();
			}
			if (collection != null) {
				for (Object activityRecord : collection) {
					Class<?> activityRecordClass = activityRecord.getClass();

					Field pausedField = activityRecordClass.getDeclaredField("paused");
					pausedField.setAccessible(true);
					// Records whose paused flag is false count as resumed; when several match, the
					// last one iterated wins.
					if (!pausedField.getBoolean(activityRecord)) {
						Field activityField = activityRecordClass.getDeclaredField("activity");
						activityField.setAccessible(true);
						activity = (Activity) activityField.get(activityRecord);
					}
				}
			}
		} catch (Exception e) {
			// Any reflection failure, such as a missing class, method or field or denied access,
			// ends up here and leaves activity null.
			e.printStackTrace();
		}
		DebugLog.log("AdvertProvider activity " + activity);
		// Without a resumed activity no ad is requested and the row stays hidden.
		if (activity != null) {
			YAPI.loadNativeAd(activity, new NativeAdLoader(this, holder, activity));
		}
	}


}
