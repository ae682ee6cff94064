/*
 * Shows the about-us page. On creation it posts a QueryAboutUs request, and when the reply arrives
 * through response it renders the returned HTML in the WebView. The back button closes the screen.
 */
package com.rentafen.androidapp.ui.main.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.workdatas.QueryAboutUs;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements ResponseListener {

	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		initViews();

	}

	private void initViews() {
		setTitle("关于我们");
		webView = (WebView) findViewById(R.id.webView);
		// The request is sent only after webView is assigned, because response writes into it.
		loadAboutUs();
	}

	private void loadAboutUs() {
		NetUtil.executePostRequest(new QueryAboutUs(), this);

	}

	// 点击事件
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack :
				finish();
				break;
			default :
				break;
		}
	}

	@Override
	public void response(int statusCode, RequestBase request) {
		if (request != null && request instanceof QueryAboutUs) {
			QueryAboutUs aboutUs = (QueryAboutUs) request;
			// Null or empty data leaves the WebView as it was. Otherwise the HTML is loaded with a
			// fixed base URL, so relative links and resources resolve against that host.
			if (aboutUs.data != null && aboutUs.data.length() > 0)
				webView.loadDataWithBaseURL("http://www.homes.example",
						aboutUs.data, "text/html", "utf-8", "");
		}
	}

}
