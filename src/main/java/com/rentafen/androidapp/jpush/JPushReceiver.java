package com.rentafen.androidapp.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.rentafen.androidapp.app.App;

/**
 * Keeps the registration id that the push SDK broadcasts once the device has registered; log-in
 * sends it to the server, which addresses pushes with it.
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			App.setting.setJPushRegistrationId(intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
		}
	}
}
