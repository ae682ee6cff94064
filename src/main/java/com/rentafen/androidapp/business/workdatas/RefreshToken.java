/*
 * Builds the refreshToken request from the current access_token. A parsed reply puts a LoginData
 * in data. toPostParams writes action, a seconds timestamp and access_token in that order, then
 * returns the Encryption.encrypt output, or null if that call throws.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.LoginData;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

public class RefreshToken extends RequestBase{

	/**
	 * 更新access_token接口
	 */
	private static final long serialVersionUID = 3637645989726626535L;
	
	private static final String ACTION = "refreshToken";
	
	public String access_token;
	
	@Expose
	public LoginData data;
	
	public RefreshToken(String access_token) {
		super(RefreshToken.ACTION);
		this.access_token = access_token;
	}

	@Override
	public String toPostParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("action")
				.append("=")
				.append(RefreshToken.ACTION)
				.append("&");
		sb.append("timestamp")
				.append("=")
				.append(System.currentTimeMillis() / 1000 + "")
				.append("&");
		// A null token is appended as the text "null", because StringBuilder.append writes null
		// that way.
		sb.append("access_token")
				.append("=")
				.append(access_token);
		
		try {
			return Encryption.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
