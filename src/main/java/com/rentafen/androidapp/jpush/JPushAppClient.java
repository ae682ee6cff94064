package com.rentafen.androidapp.jpush;

import android.util.Log;

import cn.jpush.api.common.ClientConfig;
import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.report.ReceivedsResult;
import cn.jpush.api.report.ReportClient;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;

/**
 * Asks JPush's report API how many devices received a pushed message. The API's host, the app key
 * and the master secret are the settings R.string.jpush_report_host, R.string.jpush_app_key and
 * R.string.jpush_master_secret.
 */
public class JPushAppClient {

	private static final String TAG = "JPushAppClient";
	// a made-up message id
	private static final String MSG_ID = "123456789";

	private static ReportClient reportClient;

	public static void prepare() {
		App app = App.getInstance();
		ClientConfig.getInstance().setReportHostName(app.getString(R.string.jpush_report_host));
		reportClient = new ReportClient(app.getString(R.string.jpush_master_secret),
				app.getString(R.string.jpush_app_key));
	}

	public static void testGetReport() {
		try {
			ReceivedsResult result = reportClient.getReceiveds(MSG_ID);
			Log.i(TAG, "received report of " + MSG_ID + ": " + result);
		} catch (APIConnectionException e) {
			Log.e(TAG, "report of " + MSG_ID + ": no connection", e);
		} catch (APIRequestException e) {
			Log.e(TAG, "report of " + MSG_ID + ": HTTP " + e.getStatus() + ", error "
					+ e.getErrorCode() + " " + e.getErrorMessage(), e);
		}
	}
}
