/*
 * Shows the pattern view for unlocking and hands each finished gesture to a LoginCompleteListener.
 * The static accessors give classes outside it the view and failCount, which carries across
 * gestures for the life of this instance.
 */
package com.rentafen.androidapp.ui.lockpattern.locus;

import android.os.Bundle;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.base.BaseActivity;

import unnamed.LoginCompleteListener;

/**
 * 手势密码解锁。成功返回 RESULT_OK，连续三次错误后关闭。
 */
public class LoginActivity extends BaseActivity {

	private LocusPassWordView passwordView;
	/**
	 * Count of wrong gestures so far; it starts at 0 for each new instance.
	 */
	private int failCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locus_login_activity);
		setTitle("手势密码解锁");
		passwordView = (LocusPassWordView) findViewById(R.id.locusPassWord);
		passwordView.setOnCompleteListener(new LoginCompleteListener(this));
	}

	public static LocusPassWordView getPasswordView(LoginActivity activity) {
		return activity.passwordView;
	}

	public static int getFailCount(LoginActivity activity) {
		return activity.failCount;
	}

	public static void setFailCount(LoginActivity activity, int failCount) {
		activity.failCount = failCount;
	}
}
