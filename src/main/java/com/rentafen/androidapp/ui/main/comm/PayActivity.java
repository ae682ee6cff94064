/*
 * Lets the user top up the account balance. A confirm click validates the typed amount, formats it
 * and posts a CreatePayRequest with the access token, showing a progress dialog meanwhile. The
 * response closes that dialog and hands the returned order data to PayUtil.pay. If the payment
 * plugin cannot be used the user is asked to install it; otherwise the activity ends with
 * RESULT_OK, so a caller that started it for a result can react to the top-up.
 */
package com.rentafen.androidapp.ui.main.comm;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.workdatas.CreatePayRequest;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.PayUtil;
import com.rentafen.androidapp.util.Util;

import unnamed.PayInstallClickListener;
import unnamed.PayCancelClickListener;

public class PayActivity extends BaseActivity implements ResponseListener {

	// 控件----------------------------------
	private EditText amountInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		initViews();
	}

	private void initViews() {
		setTitle("充值");
		amountInput = (EditText) findViewById(R.id.editPayMoney);
	}

	private void submitRecharge() {
		String amountStr = amountInput.getText().toString();
		// An empty field is refused with a toast before any parsing, so Double.valueOf never sees
		// "".
		if (amountStr.length() == 0) {
			Util.showToast("请输入充值金额");
			return;
		}
		// Text that is not a number, such as a lone ".", is refused before any order is made.
		double amount;
		try {
			amount = Double.valueOf(amountStr);
		} catch (NumberFormatException e) {
			Util.showToast("请输入正确的充值金额");
			return;
		}
		showProgressDlg("订单生成");
		// The amount is re-formatted by Util.formatMony rather than sent as typed, so the server
		// gets a normalised string.
		amountStr = Util.formatMony(amount);
		// 生成订单
		String token = App.setting.getAccessToken();
		// When App.TEST is set, the formatted amount is replaced and every order is created for
		// 0.01.
		if(App.TEST){
			amountStr = "0.01";
		}
		
		CreatePayRequest request = new CreatePayRequest(token, amountStr,
				Constant.DEVICE_TYPE_ANDROID);
		NetUtil.executePostRequest(request, this);
	}

	private void payOrder(String requestData) {
		// A return value of -1 is the only case treated as failure; any other value counts as a
		// started payment.
		int result = PayUtil.pay(this, requestData);
		if (result != -1) {
			setResult(RESULT_OK);
			finish();
		}else{
			showInstallPluginDialog();
		}
	}
	/**
	 * 弹出安装支付插件提示
	 */
	private void showInstallPluginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("安装提示");
		builder.setMessage("请先安装支付插件");
		// 确定
		builder.setPositiveButton("确认", new PayInstallClickListener(this));
		// 取消
		builder.setNegativeButton("取消", new PayCancelClickListener(this));
		builder.create().show();
		
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnConfirm:
			submitRecharge();
			break;

		case R.id.btnCancel:
			finish();
			break;

		case R.id.btnBack:
			finish();
			break;
		}
	}

	@Override
	public void response(int statusCode, RequestBase result) {
		// Closed first, on every response including a null result, so the progress dialog started
		// in submitRecharge never stays open.
		closeProgressDlg();
		if (result != null
				&& (result instanceof CreatePayRequest)) {
			CreatePayRequest req = (CreatePayRequest) result;
			payOrder(req.data);
		}
	}

}
