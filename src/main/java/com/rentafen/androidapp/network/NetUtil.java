package com.rentafen.androidapp.network;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseHandler;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.entity.StringEntity;

/**
 * Posts each request's encrypted body to the server and hands the reply to a ResponseHandler.
 */
public class NetUtil {

	private static AsyncHttpClient client = new AsyncHttpClient();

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
