/*
 * Shows one advertisement's detail page. onCreate reads the ad ID from the intent and posts a
 * GetAdDetail request with this activity as listener. When the answer arrives, response passes the
 * returned AdInfo to showAdDetail, which sets the title and renders the ad's HTML in the WebView.
 */
package com.rentafen.androidapp.ui.main.comm;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.userinfo.AdInfo;
import com.rentafen.androidapp.business.workdatas.GetAdDetail;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.ImageLoaderActivity;
import com.rentafen.androidapp.util.Util;

/**
 * 
 * 广告详细信息Activity
 */
public class AdDetialActivity extends ImageLoaderActivity implements
		ResponseListener {

	// 控件----------------------------------
	private WebView webView;
	// 成员----------------------------------
	private String adId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the base class already sees 0 while it runs its own
		// creation.
		imageStyle = 0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_detail_activity);
		adId = getIntent().getStringExtra("KEY_AD_ID");
		// Without an ID the screen closes; the return keeps initViews from running, so no request
		// is sent.
		if (adId == null) {
			Util.showToast("参数错误");
			finish();
			return;
		}
		initViews();
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		loadAdDetail();
	}

	private void loadAdDetail() {
		GetAdDetail req = new GetAdDetail(adId);
		NetUtil.executePostRequest(req, this);
	}

	private void showAdDetail(AdInfo adInfo) {
		setTitle(adInfo.title);
		// The HTML is loaded from a string under a fixed base address, so relative links and image
		// paths inside infoContent resolve against that address.
		webView.loadDataWithBaseURL(
				"http://www.finance.example",
				adInfo.infoContent, "text/html", "utf-8","");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}

	@Override
	public void response(int statusCode, RequestBase result) {
		// A null result or any other request type leaves the page blank; statusCode is not
		// consulted.
		if (result != null) {
			if (result instanceof GetAdDetail) {
				showAdDetail(((GetAdDetail) result).data);
			}
		}
	}

}
