/*
 * Shows the splash layout and, after SPLASH_DELAY, runs an AppStartTask posted to a Handler. The
 * static helpers give classes outside it access to the private fade-out, the layout and both ways
 * forward: LoginActivity started for a result, or RentafenActivity directly. onActivityResult ends
 * the unlock path by opening the main screen or finishing.
 */
package com.rentafen.androidapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.lockpattern.locus.LoginActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import unnamed.AppStartTask;
import unnamed.SplashAnimationListener;

/**
 * 启动页：显示片刻后淡出，手势密码开启时先解锁，再进入主界面。
 */
public class AppStartActivity extends Activity {

	/**
	 * Both in milliseconds: the splash stays 2000 ms before the task runs, then fades over 500 ms.
	 */
	private static final int SPLASH_DELAY = 2000;
	private static final int FADE_OUT_DURATION = 500;
	private static final int REQUEST_UNLOCK = 1;

	private View layout;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_start_activity);
		layout = findViewById(R.id.layStart);
		// The Handler is created with the activity on the main thread, so the delayed task runs on
		// the UI thread.
		handler.postDelayed(new AppStartTask(this), SPLASH_DELAY);
	}

	public static void callStartFadeOutAnimation(AppStartActivity activity) {
		activity.startFadeOutAnimation();
	}

	public static View getLayout(AppStartActivity activity) {
		return activity.layout;
	}

	public static void callStartLoginActivity(AppStartActivity activity) {
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_UNLOCK);
	}

	public static void callStartMainActivity(AppStartActivity activity) {
		activity.startActivity(new Intent(activity, RentafenActivity.class));
		// finish drops the splash from the back stack, so Back from the main screen does not
		// return to it.
		activity.finish();
	}

	private void startFadeOutAnimation() {
		Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(FADE_OUT_DURATION);
		// Fill-after keeps the layout at alpha 0 once the fade ends instead of snapping back to
		// full opacity.
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new SplashAnimationListener(this));
		layout.startAnimation(fadeOut);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for any other request code are ignored.
		if (requestCode == REQUEST_UNLOCK) {
			// 解锁成功进入主界面，否则退出
			if (resultCode == RESULT_OK) {
				callStartMainActivity(this);
			} else {
				finish();
			}
		}
	}
}
