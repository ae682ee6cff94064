/*
 * Shows the pattern view with reset and save buttons. Each drawn gesture goes to a
 * SetPasswordCompleteListener, and one SetPasswordClickListener serves both buttons. The static
 * accessors give classes outside it the pending password and the view, so the gesture is held here
 * rather than in App.setting until it is saved.
 */
package com.rentafen.androidapp.ui.lockpattern.locus;

import android.os.Bundle;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.base.BaseActivity;

import unnamed.SetPasswordClickListener;
import unnamed.SetPasswordCompleteListener;

/**
 * 设置手势密码：画出手势后保存，成功返回 RESULT_OK。
 */
public class SetPasswordActivity extends BaseActivity {

	private LocusPassWordView passwordView;
	/** 最近一次画出的手势，保存前不写入设置 */
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locus_set_password_activity);
		setTitle("设置手势密码");
		passwordView = (LocusPassWordView) findViewById(R.id.locusPassWord);
		passwordView.setOnCompleteListener(new SetPasswordCompleteListener(this));
		// Both buttons share this one instance, which receives the clicked view.
		SetPasswordClickListener clickListener = new SetPasswordClickListener(this);
		findViewById(R.id.btnReset).setOnClickListener(clickListener);
		findViewById(R.id.btnSave).setOnClickListener(clickListener);
	}

	public static void setPassword(SetPasswordActivity activity, String password) {
		activity.password = password;
	}

	public static String getPassword(SetPasswordActivity activity) {
		return activity.password;
	}

	public static LocusPassWordView getPasswordView(SetPasswordActivity activity) {
		return activity.passwordView;
	}
}
