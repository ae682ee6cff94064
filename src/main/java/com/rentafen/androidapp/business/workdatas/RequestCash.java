/*
 * Builds the requestCash request from a token, an amount, a pay way and a remark. toPostParams
 * lays them out after the action and a seconds timestamp as &-joined key=value pairs. It returns
 * the string from Encryption.encrypt, or null if that call throws. A parsed reply leaves its
 * result string in data.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

public class RequestCash extends RequestBase {
	/**
	 * 申请提现
	 */
	private static final long serialVersionUID = -2958007581141878333L;
	private static final String ACTION = "requestCash";
	// 请求参数
	public String access_token;
	public String cashMoney;
	public String payWay;
	public String remark;

	// 返回值
	@Expose
	public String data;
	
	public RequestCash(String access_token, String cashMoney, String payWay,
			String remark) {
		super(RequestCash.ACTION);
		this.access_token = access_token;
		this.cashMoney = cashMoney;
		this.payWay = payWay;
		this.remark = remark;
	}

	@Override
	public String toPostParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("action")
				.append("=")
				.append(RequestCash.ACTION)
				.append("&");
		sb.append("timestamp")
				.append("=")
				.append(System.currentTimeMillis() / 1000 + "")
				.append("&");
		sb.append("access_token")
				.append("=")
				.append(access_token)
				.append("&");
		// cashMoney stays a String and is appended exactly as given, so the caller decides its
		// format, such as the number of decimal places.
		sb.append("cashMoney")
				.append("=")
				.append(cashMoney)
				.append("&");
		sb.append("payWay")
				.append("=")
				.append(payWay)
				.append("&");
		sb.append("remark")
				.append("=")
				.append(remark);
		
		try {
			return Encryption.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
