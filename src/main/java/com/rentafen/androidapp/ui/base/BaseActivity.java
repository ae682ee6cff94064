/*
 * Base activity that owns one ProgressDialog and a title-bar helper. showProgressDlg creates and
 * shows the dialog the first time; while it is showing, later text goes to progressHandler.
 * closeProgressDlg also goes through that Handler, whose BaseActivityMessageHandler acts on the
 * dialog. onDestroy dismisses any remaining dialog.
 */
package com.rentafen.androidapp.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.TextView;

import com.rentafen.androidapp.R;

import unnamed.BaseActivityMessageHandler;

/**
 * 所有普通Activity的基类：进度对话框和标题栏。
 */
public class BaseActivity extends Activity {

	/** Shown by showProgressDlg; BaseActivityMessageHandler updates and closes it. */
	public ProgressDialog progressDialog;

	/** what 0 closes the dialog, what 1 puts a ProgressInfo's title and message on it. */
	private Handler progressHandler = new Handler(new BaseActivityMessageHandler(this));

	public static class ProgressInfo {
		public String title;
		public String message;
	}

	/**
	 * 显示进度对话框；已显示时只更新文字。
	 */
	public void showProgressDlg(String message) {
		// A new dialog is built only when none is showing; otherwise the text goes to the Handler
		// as what 1 with only message set.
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
		// Queued on the same Handler, so the close runs after any update message posted before it.
		progressHandler.sendEmptyMessage(0);
	}

	/**
	 * 设置标题栏文字（布局中的 tvTitleText）
	 */
	public void setTitle(String title) {
		TextView titleText = (TextView) findViewById(R.id.tvTitleText);
		// Layouts without a tvTitleText view are left unchanged.
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the destroyed activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
}
