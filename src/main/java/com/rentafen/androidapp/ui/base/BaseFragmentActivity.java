/*
 * Base for fragment hosts, with the same progress-dialog handling as BaseActivity. showProgressDlg
 * creates the dialog or, while it shows, sends new text to progressHandler; closeProgressDlg sends
 * what 0. BaseFragmentActivityMessageHandler applies both to the dialog, and onDestroy dismisses
 * what is left.
 */
package com.rentafen.androidapp.ui.base;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import unnamed.BaseFragmentActivityMessageHandler;

/**
 * 带Fragment的Activity的基类：进度对话框（Fragment通过宿主Activity调用）。
 */
public class BaseFragmentActivity extends FragmentActivity {

	/** Shown by showProgressDlg; BaseFragmentActivityMessageHandler updates and closes it. */
	public ProgressDialog progressDialog;

	/** what 0 closes the dialog, what 1 puts a ProgressInfo's title and message on it. */
	private Handler progressHandler = new Handler(new BaseFragmentActivityMessageHandler(this));

	public static class ProgressInfo {
		public String title;
		public String message;
	}

	/**
	 * 显示进度对话框；已显示时只更新文字。
	 */
	public void showProgressDlg(String message) {
		// Only a missing or hidden dialog is replaced; a showing one gets a what 1 message
		// carrying only message.
		if (progressDialog != null && progressDialog.isShowing()) {
			ProgressInfo info = new ProgressInfo();
			info.message = message;
			progressHandler.obtainMessage(1, info).sendToTarget();
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}

	/**
	 * 关闭进度对话框
	 */
	public void closeProgressDlg() {
		// Goes through the Handler queue, so it is handled after any earlier update message.
		progressHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the window goes away, so the dialog is not left attached to it.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
}
