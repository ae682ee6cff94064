/*
 * Base for the requests: each subclass stores its action name and builds its post body in
 * toPostParams, while parsing fills the shared responseCode and responseMessage.
 */
package com.rentafen.androidapp.business.workdatas;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

abstract public class RequestBase implements Serializable {
	/**
	 * 请求基类
	 */
	private static final long serialVersionUID = 1L;
	public String action;

	public RequestBase() {
		
	}
	
	public RequestBase(String action) {
		this.action = action;
	}
	
	// 与服务器端通讯时, 首先生成
	abstract public String toPostParams();
	
	// 服务器返回的结果码与消息
	@Expose
	public String responseCode;
	@Expose
	public String responseMessage;
}
