/*
 * Holds a registerUser request. The constructor sets mobile, password and verificationCode once.
 * toPostParams writes them after the action and a seconds timestamp as key=value pairs joined by
 * &, and hands the whole string to Encryption.encrypt. The server's reply is read into the string
 * field data.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

public class RegisterUser extends RequestBase {
	/**
	 * 注册用户
	 */
	private static final long serialVersionUID = 6786713443305939814L;
	private static final String ACTION = "registerUser";
	// 请求参数
	public String mobile; // 手机号
	public String password; // 新密码
	public String verificationCode; // 验证码

	// 返回值
	@Expose
	public String data;

	public RegisterUser(String mobile, String password, String verificationCode) {
		super(RegisterUser.ACTION);
		this.mobile = mobile;
		this.password = password;
		this.verificationCode = verificationCode;
	}

	@Override
	public String toPostParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("action")
				.append("=")
				.append(RegisterUser.ACTION)
				.append("&");
		sb.append("timestamp")
				.append("=")
				.append(System.currentTimeMillis() / 1000 + "")
				.append("&");
		sb.append("mobile")
				.append("=")
				.append(mobile)
				.append("&");
		sb.append("password")
				.append("=")
				.append(password)
				.append("&");
		// The last pair has no trailing &, so a field added after it must first add one here.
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
