/*
 * Carries the resetForgetPassword request: mobile, the new password and the verification code are
 * fixed in the constructor. toPostParams writes them after action and a seconds timestamp, joined
 * by &, and returns the Encryption.encrypt result, or null on an exception. The reply's string
 * lands in data.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

public class ResetForgetPassword extends RequestBase {
	/**
	 * 重设忘记的密码
	 */
	private static final long serialVersionUID = 2235182111000466608L;
	private static final String ACTION = "resetForgetPassword";
	// 请求参数
	public String mobile; // 手机号
	public String password; // 新密码
	public String verificationCode; // 验证码
	
	// 返回
	@Expose
	public String data;
	
	public ResetForgetPassword(String mobile, String password,
			String verificationCode) {
		super(ResetForgetPassword.ACTION);
		this.mobile = mobile;
		this.password = password;
		this.verificationCode = verificationCode;
	}

	@Override
	public String toPostParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("action")
				.append("=")
				.append(ResetForgetPassword.ACTION)
				.append("&");
		sb.append("timestamp")
				.append("=")
				.append(System.currentTimeMillis() / 1000 + "")
				.append("&");
		sb.append("mobile")
				.append("=")
				.append(mobile)
				.append("&");
		// The password is placed in the plain string before the whole string goes to
		// Encryption.encrypt.
		sb.append("password")
				.append("=")
				.append(password)
				.append("&");
		sb.append("verificationCode")
				.append("=")
				.append(verificationCode);
		
		try {
			return Encryption.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
