/*
 * Shows a full-screen, non-cancelable splash dialog with a progress bar, then dismisses it after a
 * set time. onCreate inflates the given layout, picks a logo by package-name prefix, adjusts
 * margins in landscape and sends one progress tick. show(duration) starts a tick that repeats
 * every duration / max milliseconds and adds one to the progress each time. It also posts a
 * dismiss after duration milliseconds. Ticks stop rescheduling once the dialog is no longer
 * showing.
 */
package com.velsavex.ad.xm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavex.jni.JNIHelper;

public class Splash extends Dialog {
	private ProgressBar progressBar;
	private int progress;
	private int resId;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// mContext is cast to Activity, so the constructor must be given an Activity.
		JNIHelper.hideNavbar((Activity) mContext);
		View inflate = LayoutInflater.from(getContext()).inflate(
				resId, null);
		RelativeLayout mainLayout = inflate.findViewById(R.id.mainlayout);
		progressBar = inflate.findViewById(R.id.progress_bar);
		ImageView logoView = inflate.findViewById(R.id.logo);
		TextView text1View = inflate.findViewById(R.id.text1);
		TextView text6View = inflate.findViewById(R.id.text6);
		// Only these three package prefixes change the logo; any other keeps the layout's default
		// image.
		if (mContext.getPackageName().startsWith("com.ywhy")) {
			logoView.setImageResource(R.drawable.yw_logo);
		} else if (mContext.getPackageName().startsWith("com.qhwl")) {
			logoView.setImageResource(R.drawable.qh_logo);
		} else if (mContext.getPackageName().startsWith("com.jfwx")) {
			logoView.setImageResource(R.drawable.jf_logo);
		}
		
		// In landscape, the padding is in raw pixels while the margins and the 450 dp bar width
		// are converted from dp.
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mainLayout.setPadding(100, 0, 0, 0);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text1View.getLayoutParams();
			params.topMargin = dip2px(mContext,25);
			text1View.setLayoutParams(params);
			
			params = (RelativeLayout.LayoutParams) text6View.getLayoutParams();
			params.topMargin = dip2px(mContext,20);
			text6View.setLayoutParams(params);
			
			progressBar.getLayoutParams().width = dip2px(mContext,450);
		}
		setContentView(inflate);
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		getWindow().setAttributes(attr);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// A what of 0 adds one tick and is not rescheduled, because rescheduling needs what > 0.
		myHandler.sendEmptyMessage(0);
	}

	public Splash(Context context, int layout) {
		super(context);
		this.resId = layout;
		this.mContext = context;
	}

	private Handler myHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The message's what value is also its delay in milliseconds, so each tick re-posts
			// itself at the same period while the dialog is showing.
			progress++;
			progressBar.setProgress(progress);
			if (isShowing() && msg.what > 0) myHandler.sendEmptyMessageDelayed(msg.what, msg.what);
		}
	};
	
	public void show(int duration) {
        // show() must come first, because onCreate runs inside it and assigns progressBar.
        show();
        // For example, 3000 ms with a max of 100 ticks every 30 ms, so the bar nears full as the
        // dismiss fires at 3000 ms. A duration below max gives a what of 0 and only one tick.
        myHandler.sendEmptyMessage(duration / progressBar.getMax());
        // The no-argument Handler uses the calling thread's looper, so show must be called on a
        // looper thread such as the main thread.
        final Handler nextHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dismiss();
            }
        };
        nextHandler.sendEmptyMessageDelayed(0, duration);
        // The window is stretched to fill the screen after show, once it exists.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
	}
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		// For example, 300 px at density 2.0 is 150, plus 0.5 gives 150.5, which the cast
		// truncates to 150.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
