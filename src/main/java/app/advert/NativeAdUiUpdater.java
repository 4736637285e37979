/*
 * Runs on the UI thread to fill an ad row from a loaded NativeInfo. It shows the container and
 * loads the first image with Glide. It then sets logo, picture and title visibility by ad type and
 * writes the title and description texts.
 */
package app.advert;

import android.text.TextUtils;
import android.view.View;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.view.NativeInfo;

import com.bumptech.glide.Glide;

public class NativeAdUiUpdater implements Runnable {
	public final NativeAdLoader owner;
	public final NativeInfo info;

	@Override
	public void run() {
		owner.holder.linearAdContainer.setVisibility(View.VISIBLE);
		// Video ads hide the static image view; other ads show it.
		owner.holder.adImage.setVisibility(info.getIsVideo() ? View.GONE : View.VISIBLE);
		if (info.getImgList() != null && info.getImgList().size() > 0) {
			String url = info.getImgList().get(0);
			Glide.with(owner.holder.adImage).load(url).into(owner.holder.adImage);
		}
		// XD shows the logo and title, GDT shows the logo and picture but hides the title, and any
		// other type hides only the logo, leaving picture and title as they were.
		if (info.getAdType() == SdkTypeEnum.XD) {
			owner.holder.csjLogo.setVisibility(View.VISIBLE);
			owner.holder.csjPicture.setVisibility(View.GONE);
			owner.holder.titleText.setVisibility(View.VISIBLE);
		} else if (info.getAdType() == SdkTypeEnum.GDT) {
			owner.holder.csjLogo.setVisibility(View.VISIBLE);
			owner.holder.csjPicture.setVisibility(View.VISIBLE);
			owner.holder.titleText.setVisibility(View.GONE);
		} else {
			owner.holder.csjLogo.setVisibility(View.GONE);
		}

		if (info.getIsVideo()) {
			// 视频
		} else if (info.getImgList().isEmpty()) {
			// 三方广告
		} else {
			// 图片
			String url = info.getImgList().get(0);
			Glide.with(owner.holder.adImage).load(url).into(owner.holder.adImage);
		}
		// A null or empty description is replaced by the title.
		owner.holder.descText.setText(TextUtils.isEmpty(info.getDesc()) ? info.getTitle() : info.getDesc());
		owner.holder.titleText.setText(info.getTitle());
	}

	public NativeAdUiUpdater(NativeAdLoader owner, NativeInfo info) {
		this.owner = owner;
		this.info = info;
	}
}
