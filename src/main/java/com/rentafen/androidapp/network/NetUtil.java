package com.rentafen.androidapp.network;

import android.content.Context;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseHandler;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Posts each request's encrypted body to the server and hands the reply to a ResponseHandler.
 */
public class NetUtil {

	private static AsyncHttpClient client = new AsyncHttpClient() {
		// loopj shares one HttpContext among its threads, so two requests at once could use each
		// other's connection; each request gets its own.
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
				Context context) {
			return super.sendRequest(httpClient, new BasicHttpContext(), uriRequest, contentType,
					responseHandler, context);
		}
	};

	public static void executePostRequest(RequestBase request, ResponseListener listener) {
		String url = App.getInstance().getString(R.string.server_url);
		StringEntity entity = new StringEntity(request.toPostParams(), "UTF-8");
		client.post(App.getInstance(), url, entity, "text/plain",
				new ResponseHandler(request.getClass().getSimpleName(), listener));
	}

	public static void clean() {
		client.cancelRequests(App.getInstance(), true);
	}
}
