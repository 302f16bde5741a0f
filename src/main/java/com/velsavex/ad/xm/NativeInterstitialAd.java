/*
 * Shows a full-screen template interstitial from the mediation SDK over the activity's content for
 * one placement id. The layout, image size and video orientation depend on whether the configured
 * orientation is "portrait". loadNativeAd calls initAd, which builds a centred root, inflates the
 * layout into it, passes that layout to the SDK as the template container and starts the load. A
 * load error, an empty ad list, or an error from the shown ad each ask the owning XiaomiAd to show
 * the interstitial at indexcount + 1. hideNativeAd hides the layout and empties the static root.
 */
package com.velsavex.ad.xm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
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

public class NativeInterstitialAd {
  private String nativePosId = "";
  private RelativeLayout nativeAdView = null;
  private Context mContext;
  private Activity mActivity;
  private ImageView app_iv;
  private ImageView clIView;
  private static RelativeLayout rootContainer = null;
  private boolean noShow = false;
  private int clIViewValue;
  private int indexcount = 0;
  private String _adId = null;
  private XiaomiAd _xmAd = null;

  public NativeInterstitialAd(XiaomiAd _ad, Activity act, String _posId,int currIndex) {
    this._xmAd = _ad;
    this.mActivity = act;
    this.indexcount = currIndex;
    this._adId = _posId;
  }
  
  private static void logOut(String msg) {
	  Log.i("NativeInterstitialAd", msg);
  }
  
  private void initAd(String posId) {
    MMAdTemplate mAdTemplate = new MMAdTemplate(mActivity.getApplication(), posId);
    mAdTemplate.onCreate();
    MMAdConfig nativeConfig = new MMAdConfig();
    // Portrait asks for a 1080x1920 image with horizontal video; any other orientation string asks
    // for 1920x1080 with vertical video.
    boolean isPortrait = JNIHelper.getSdkConfig().screenOrientation.equals("portrait");
    if (isPortrait) {
      nativeConfig.imageHeight = 1920;
      nativeConfig.imageWidth = 1080;
      nativeConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
    } else {
      nativeConfig.imageHeight = 1080;
      nativeConfig.imageWidth = 1920;
      nativeConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
    }
    
    // Inflates nativeAdView, which must exist before it is passed to setTemplateContainer.
    initNativeInterstitialView();
    nativeAdView.setPadding(0, 0, 0, 0);
    nativeConfig.setTemplateContainer(this.nativeAdView);
    mAdTemplate.load(nativeConfig, new MMAdTemplate.TemplateAdListener() {
      public void onTemplateAdLoaded(final List<MMTemplateAd> ads) {
        // 模版模式的广告加载成功后，返回一个广告对象，参考模版广告对象调用广告，ads.get(0)
        if (ads != null && !ads.isEmpty()) {
        	// The container is made visible only once an ad has arrived.
        	if (nativeAdView != null) {
                nativeAdView.setVisibility(View.VISIBLE);
        	}
          MMTemplateAd mmTemplateAd = ads.get(0);
          mmTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
        	  @Override
              public void onAdRenderFailed() {
              }
        	  @Override
        	  public void onError(MMAdError adError) {
        		  // A render-time error moves on to indexcount + 1, just like a failed load.
        		  _xmAd.showNativeInterstitialAd(indexcount + 1);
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
          // A null or empty ad list is handled the same as a load error.
          _xmAd.showNativeInterstitialAd(indexcount + 1);
        }
      }
      public void onTemplateAdLoadError(MMAdError error) {
    	  _xmAd.showNativeInterstitialAd(indexcount + 1);
      }
    });
  }
  
  private void initNativeInterstitialView() {
    // A new root is created and added to the activity on every call, with no null check. The
    // static field always points to the most recent one.
    rootContainer = new RelativeLayout(mActivity);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    rootContainer.setGravity(Gravity.CENTER);
    mActivity.addContentView(rootContainer, lp);
    
    boolean isPortrait = JNIHelper.getSdkConfig().screenOrientation.equals("portrait");
    if (isPortrait) {
      // The layout is chosen by the same portrait test as in initAd.
      this.nativeAdView = ((RelativeLayout)LayoutInflater.from(mActivity).inflate(R.layout.native_new_interstitial_layout, null));
    } else {
    	this.nativeAdView = ((RelativeLayout)LayoutInflater.from(mActivity).inflate(R.layout.native_new_interstitial_layout_landscape, null));
    }

    rootContainer.addView(this.nativeAdView);
  }
  
  public void loadNativeAd() {
	  initAd(this._adId);
  }
  
  public void hideNativeAd() {
    try {
      if (this.nativeAdView != null)
      {
        this.nativeAdView.setVisibility(View.INVISIBLE);
      }
      // removeAllViews detaches the inflated layout, but the root itself stays in the activity's
      // content.
      if (rootContainer != null)
      {
        rootContainer.removeAllViews();
        rootContainer = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Converts dp to pixels, rounding to the nearest pixel: 300 dp at density 2.0 gives 600.
   */
  public static int dip2px(Context context, float dpValue)
  {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int)(dpValue * scale + 0.5F);
  }
}
