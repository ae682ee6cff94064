/*
 * Submits a cash-out request. The confirm button validates the amount and payment choice, then
 * asks again in a dialog whose buttons are handled by RequestCashConfirmListener and
 * RequestCashDismissListener. submitCashRequest is the static entry that posts the RequestCash
 * with the stored access token. A reply closes the screen with RESULT_OK, and a separate button
 * opens ShowBankInfoActivity to show the stored bank details.
 */
package com.rentafen.androidapp.ui.main.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.RequestCash;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;

import unnamed.RequestCashConfirmListener;
import unnamed.RequestCashDismissListener;

public class RequestCashActivity extends BaseActivity implements
        ResponseListener {

	private EditText amountEdit;
	private RadioGroup paymentGroup;
	private EditText commentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.request_cash_activity);
		initViews();

	}

	private void initViews() {

		setTitle("提现申请");

		this.amountEdit = (EditText) findViewById(R.id.editCashAmount);
		this.paymentGroup = (RadioGroup) findViewById(R.id.rgPayment);
		this.commentEdit = (EditText) findViewById(R.id.editComment);
	}

	/**
	 * Returns true only when an amount is entered and the bank option is checked; in any other
	 * state it shows a toast and returns false.
	 */
	private boolean checkInput() {
		if (this.amountEdit.getText().toString().length() == 0) {
			Util.showToast("请输入金额");
		} else if (this.paymentGroup.getCheckedRadioButtonId() != R.id.rbBank) {
			Util.showToast("请选择支付方式");
		} else {
			return true;
		}
		return false;
	}

	private void attemptCashRequest() {
		if (checkInput()) {
			this.showConfirmDialog();
		}

	}

	public static void submitCashRequest(RequestCashActivity requestCashActivity) {
		requestCashActivity.postCashRequest();
	}

	private void postCashRequest() {
		String cashMoney = this.amountEdit.getText().toString();
		String payWay = "";
		// "2" marks bank transfer. The query screen's adapter shows "1" as Alipay and any other
		// value as bank transfer.
		if (this.paymentGroup.getCheckedRadioButtonId() == R.id.rbBank) {
			payWay = "2";
		} else {
			payWay = "1";
		}

		String remark = this.commentEdit.getText().toString();

		NetUtil.executePostRequest(new RequestCash(App.setting
				.getAccessToken(), cashMoney, payWay, remark), this);
	}

	private void showConfirmDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setMessage("您真的要提现吗？");
		dialog.setPositiveButton("确定", new RequestCashConfirmListener(this));
		dialog.setNegativeButton("不，点错了", new RequestCashDismissListener(this));

		// The dialog is not cancelable, so back or an outside tap cannot close it; one of the two
		// buttons must be chosen.
		dialog.setCancelable(false);

		dialog.show();
	}

	private void openBankInfo() {
		Intent intent = new Intent(this, ShowBankInfoActivity.class);
		startActivity(intent);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnConfirm :
				this.attemptCashRequest();
				break;
			case R.id.btnCancel :
				this.finish();
				break;
			case R.id.btnShowProfile :
				this.openBankInfo();
				break;
			case R.id.btnBack :
				finish();
				break;
			default :
				break;
		}
	}

	@Override
	public void response(int statusCode, RequestBase request) {
		if (request != null && request instanceof RequestCash) {
			Util.showToast("提现成功");
			// RESULT_OK tells a screen that started this one for a result that the request went
			// through.
			setResult(RESULT_OK);
			finish();
		}
	}

}
