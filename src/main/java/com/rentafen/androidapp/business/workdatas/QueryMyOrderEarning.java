/*
 * Builds the queryMyOrderEarning request: the constructor stores the action and token, and
 * toPostParams joins action, a timestamp and access_token into one key=value string separated by
 * &, then returns what Encryption.encrypt makes of it. When the reply is parsed, data receives a
 * list of MyOrderEarning entries.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.MyOrderEarning;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

import java.util.List;

public class QueryMyOrderEarning extends RequestBase {
	/**
	 * 查询提成业绩（我的产品Tab）
	 */
	private static final long serialVersionUID = 9005637904127406542L;
	private static final String ACTION = "queryMyOrderEarning";
	// 请求参数
	public String access_token;
	
	// 返回值
	@Expose
	public List<MyOrderEarning> data;
	
	public QueryMyOrderEarning(String access_token) {
		super(QueryMyOrderEarning.ACTION);
		this.access_token = access_token;
	}

	@Override
	public String toPostParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("action")
				.append("=")
				.append(QueryMyOrderEarning.ACTION)
				.append("&");
		sb.append("timestamp")
				.append("=")
				.append(System.currentTimeMillis() / 1000 + "")
				.append("&");
		sb.append("access_token")
				.append("=")
				.append(access_token);
		
		// If Encryption.encrypt throws, the trace is printed and null is returned, so the caller
		// gets no body.
		try {
			return Encryption.encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
