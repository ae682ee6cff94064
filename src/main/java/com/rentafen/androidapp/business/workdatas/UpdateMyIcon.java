/*
 * Builds the updateMyIcon request: the token and a Base64 image string go into &-joined key=value
 * pairs after action and a seconds timestamp. The pairs go to Encryption.encrypt, and its result,
 * or null if it throws, is returned. The reply's string is read into data.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

public class UpdateMyIcon extends RequestBase {
	/**
	 * 修改头像
	 */
	private static final long serialVersionUID = -4419060578706631058L;
	private static final String ACTION = "updateMyIcon";
	// 请求参数
	public String access_token;
	public String fileContent; // 图片文件Base64编码

	// 返回值
	@Expose
	public String data;

	public UpdateMyIcon(String access_token, String fileContent) {
		super(UpdateMyIcon.ACTION);
		this.access_token = access_token;
		this.fileContent = fileContent;
	}

	@Override
	public String toPostParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("action")
				.append("=")
				.append(UpdateMyIcon.ACTION)
				.append("&");
		sb.append("timestamp")
				.append("=")
				.append(System.currentTimeMillis() / 1000 + "")
				.append("&");
		sb.append("access_token")
				.append("=")
				.append(access_token)
				.append("&");
		// The whole Base64 image text goes into the same string, so the body grows with the image
		// size.
		sb.append("fileContent")
				.append("=")
				.append(fileContent);
		
		try {
			return Encryption.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
