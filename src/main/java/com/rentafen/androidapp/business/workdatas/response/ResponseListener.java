/*
 * Callback receiving the HTTP status and the parsed response, or null on failure.
 */
package com.rentafen.androidapp.business.workdatas.response;

import com.rentafen.androidapp.business.workdatas.RequestBase;

public interface ResponseListener {
	public void response(int statusCode, RequestBase object);
}
