/*
 * Receives the asynchronous HTTP callbacks for one request, named by method, and forwards the
 * outcome to a ResponseListener. On success the body becomes a String. For names other than Login
 * and RefreshToken it is checked with JsonValidator. It is then parsed by ParseResponse and routed
 * by responseCode. The listener gets the object only for the success and balance-low codes; every
 * other path, including onFailure, gives it null. A null listener just drops the result.
 */
package com.rentafen.androidapp.business.workdatas.response;

import android.content.Intent;
import android.util.Log;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.workdatas.Login;
import com.rentafen.androidapp.business.workdatas.RefreshToken;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.util.JsonValidator;
import com.rentafen.androidapp.util.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class ResponseHandler extends AsyncHttpResponseHandler {
	private ResponseListener listener = null;
	private String method;
	
	public ResponseHandler(String method, ResponseListener listener) {
		this.method = method;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.e("huanghe", "onSuccess method " + method);
		// new String(byte[]) decodes with the platform default charset.
		String result = new String(responseBody);
		if(canCheckJson(method)) {
    		JsonValidator validator = new JsonValidator();
    		if(!validator.validate(result)) { // 判断接口返回数据是否可fromJson，防范无意义的crash
				Util.showToast("json格式错误\n" + result);
    			// The invalid body is never parsed, because the unchecked branches of
    			// ParseResponse would throw on it.
    			if(listener != null) listener.response(statusCode, null);
    			return;
    		}
    	}
		RequestBase object = ParseResponse.parse(method, result);
		
		if (listener != null) {
			// The responseCode comparisons are written as constant.equals(...), so a null
			// responseCode just falls through to the last branch.
			if(object != null && Constant.ERRCODE_SUCCESS.equals(object.responseCode)) { // success
				listener.response(statusCode, object);
			} else if(object != null && Constant.ERRCODE_BAD_TAKEN.equals(object.responseCode)) {// bad access token
				// The broadcast with action "INTENT_ACTION_IS_BAD_TOKEN" lets receivers elsewhere
				// in the app react to an invalid token, while the listener itself still gets null.
				Intent intent = new Intent("INTENT_ACTION_IS_BAD_TOKEN");
				App.getInstance().sendBroadcast(intent);
				listener.response(statusCode, null);
			} else if(object != null && Constant.ERRCODE_BALANCE_LOW.equals(object.responseCode)) {
				// The balance-low code is passed through with its object, so the caller can read
				// responseCode and responseMessage and act on them.
				listener.response(statusCode, object);
			} else {
				// A null object, from an unknown method or a caught parse failure, shows no toast
				// and just reports null.
				if(object!=null)
					Util.showToast(object.responseMessage);
				listener.response(statusCode, null);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Any transport failure or non-success HTTP status shows the same toast, and the body and
		// error are not inspected.
		Util.showToast("服务器异常");
		if (listener != null) {
			listener.response(statusCode, null);
		}
	}
    
	// Login and RefreshToken responses are encrypted, so they skip JSON validation
	private boolean canCheckJson(String method) {
		return !method.equals(Login.class.getSimpleName())
				&& !method.equals(RefreshToken.class.getSimpleName());
	}
}
