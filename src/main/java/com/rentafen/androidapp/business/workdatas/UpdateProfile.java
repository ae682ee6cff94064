/*
 * Builds the updateProfile request with the token and seven account fields: real name, ID number,
 * alipay, bank name, bank address, bank number and email. toPostParams writes ten key=value pairs
 * joined by &: action and timestamp first, then these eight in order. It returns the
 * Encryption.encrypt result, or null on an exception. Having no data field, a parsed reply fills
 * only responseCode and responseMessage.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;

public class UpdateProfile extends RequestBase {
	/**
	 * 修改个人帐户信息
	 */
	private static final long serialVersionUID = -9151825680503931617L;
	private static final String ACTION = "updateProfile";

	// 请求参数
	public String access_token;
	public String realName;
	public String IDNumber;
	public String alipay;
	public String bankname;
	public String bankaddress;
	public String bankNo;
	public String email;
	
	public UpdateProfile(String access_token, String realName,
			String iDNumber, String alipay, String bankname,
			String bankaddress, String bankNo, String email) {
		super(UpdateProfile.ACTION);
		this.access_token = access_token;
		this.realName = realName;
		// The parameter is spelled iDNumber, so the unqualified IDNumber on the left is the field.
		IDNumber = iDNumber;
		this.alipay = alipay;
		this.bankname = bankname;
		this.bankaddress = bankaddress;
		this.bankNo = bankNo;
		this.email = email;
	}

	@Override
	public String toPostParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("action")
				.append("=")
				.append(UpdateProfile.ACTION)
				.append("&");
		sb.append("timestamp")
				.append("=")
				.append(System.currentTimeMillis() / 1000 + "")
				.append("&");
		sb.append("access_token")
				.append("=")
				.append(access_token)
				.append("&");
		sb.append("realName")
				.append("=")
				.append(realName)
				.append("&");
		sb.append("IDNumber")
				.append("=")
				.append(IDNumber)
				.append("&");
		sb.append("alipay")
				.append("=")
				.append(alipay)
				.append("&");
		sb.append("bankname")
				.append("=")
				.append(bankname)
				.append("&");
		sb.append("bankaddress")
				.append("=")
				.append(bankaddress)
				.append("&");
		sb.append("bankNo")
				.append("=")
				.append(bankNo)
				.append("&");
		// email closes the string with no trailing &, and a new field after it must add one.
		sb.append("email")
				.append("=")
				.append(email);
		
		try {
			return Encryption.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
