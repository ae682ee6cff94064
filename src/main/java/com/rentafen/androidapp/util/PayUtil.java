/*
 * Starts a UnionPay payment for transaction number tn in the app's PAY_MODE and returns the SDK's
 * result code.
 */
package com.rentafen.androidapp.util;

import android.app.Activity;

import com.rentafen.androidapp.app.Constant;
import com.unionpay.UPPayAssistEx;

public class PayUtil {
	
	/**
	 * 调用银联支付接口
	 * @param activity
	 * @param tn
	 */
	public static int pay(Activity activity, String tn) {
		return UPPayAssistEx.startPay(activity, null, null, tn, Constant.PAY_MODE);
	}

}
