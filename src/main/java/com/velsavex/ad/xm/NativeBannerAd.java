/*
 * Shows a template ad from the mediation SDK in a banner box at the bottom of the activity for one
 * placement id. loadNativeAd first clears any earlier banner; initAd then builds the view tree and
 * starts the load. A load error, an empty ad list, or an error from the shown ad each ask the
 * owning XiaomiAd to show the banner at indexcount + 1, moving on to the next candidate. The
 * containers are static, so every instance shares them, and hideNativeAd resets them.
 */
package com.velsavex.ad.xm;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.velsavex.jni.JNIHelper;

import java.util.List;

public class NativeBannerAd {
	private String nativePosId = "";
	private RelativeLayout nativeAdView = null;
	private Context mContext;
	private Activity mActivity;
	private ImageView app_iv;
	private ImageView clIView;
	private static RelativeLayout rootContainer = null;
	private boolean noShow = false;
	private int bannerHeight;
	private static RelativeLayout bannerContainer = null;
	private int indexcount = 0;
	private XiaomiAd _xmad = null;

	public NativeBannerAd(XiaomiAd _ad, Activity act, String id, int hig,
			int currIndex) {
		this.mActivity = act;
		this.bannerHeight = hig;
		this.indexcount = currIndex;
		this.nativePosId = id;
		_xmad = _ad;
	}

	/**
	 * Creates a new template loader on each call and always asks for a 1080x1920 image, whatever
	 * the orientation.
	 */
	private void initAd(String posId) {
		MMAdTemplate mAdTemplate = new MMAdTemplate(mActivity.getApplication(),
				posId);
		mAdTemplate.onCreate();
		MMAdConfig nativeConfig = new MMAdConfig();
		nativeConfig.imageHeight = 1920;
		nativeConfig.imageWidth = 1080;
		// Must run before setTemplateContainer because it inflates nativeAdView. It only does so
		// when the static root is null, which loadNativeAd ensures by calling hideNativeAd first.
		initNativeBannerView();
		nativeAdView.setPadding(0, 0, 0, 0);
		nativeConfig.setTemplateContainer(nativeAdView);
		mAdTemplate.load(nativeConfig, new MMAdTemplate.TemplateAdListener() {
			// Only the first ad in the list is shown; a null or empty list is handled like a load
			// error.
			public void onTemplateAdLoaded(final List<MMTemplateAd> ads) {
				if (ads != null && !ads.isEmpty()) {
					MMTemplateAd mmTemplateAd = ads.get(0);
					mmTemplateAd
							.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
								@Override
								public void onAdRenderFailed() {

								}

								@Override
								public void onError(MMAdError adError) {
									// A render-time error also moves on to indexcount + 1 instead
									// of retrying this placement.
									_xmad.showNativeBannerAd(indexcount + 1);
								}

								@Override
								public void onAdClicked() {

								}

								@Override
								public void onAdDismissed() {

								}

								@Override
								public void onAdLoaded() {

								}

								@Override
								public void onAdShow() {

								}
							});
				} else {
					_xmad.showNativeBannerAd(indexcount + 1);
				}
			}

			public void onTemplateAdLoadError(MMAdError error) {
				_xmad.showNativeBannerAd(indexcount + 1);
			}
		});
	}

	private void initNativeBannerView() {
		if (rootContainer == null) {
			rootContainer = new RelativeLayout(mActivity);
			bannerContainer = new RelativeLayout(mActivity);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// The full-screen root is laid over the activity's existing content, and the banner is
			// anchored to its bottom.
			mActivity.addContentView(rootContainer, lp);
			RelativeLayout.LayoutParams viewlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, bannerHeight);
			viewlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			viewlp.height = 220;
			RelativeLayout.LayoutParams containerLp;
			// Landscape gets a fixed 300x80 dp box centred at the bottom; any other value gets a
			// wrap-width box 220 px tall. For example, at density 2.0 the landscape box is 600x160
			// px.
			if (JNIHelper.getSdkConfig().screenOrientation
					.equals("landscape")) {
				containerLp = new RelativeLayout.LayoutParams(
						dip2px(mActivity, 300),
						dip2px(mActivity, 80));
				containerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				containerLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else {
				containerLp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, 220);
				containerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			bannerContainer.setLayoutParams(containerLp);

			nativeAdView = (RelativeLayout) LayoutInflater.from(mActivity)
					.inflate(R.layout.native_new_banner_layout, null);
			// lp is MATCH_PARENT, so the inflated ad layout fills bannerContainer.
			nativeAdView.setLayoutParams(lp);
			bannerContainer.addView(nativeAdView);
			rootContainer.addView(bannerContainer);
		}
	}

	public void loadNativeAd() {
		hideNativeAd();
		initAd(nativePosId);
	}

	public void hideNativeAd() {
		try {
			// Hides the current ad view, then empties the static root and drops the reference so
			// the next initNativeBannerView builds a new tree. The emptied root stays attached to
			// the activity.
			if (this.nativeAdView != null) {
				this.nativeAdView.setVisibility(View.INVISIBLE);
			}
			if (rootContainer != null) {
				rootContainer.removeAllViews();
				rootContainer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel: 50 dp at density 2.75 is 137.5, plus
	 * 0.5 gives 138.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5F);
	}
}
