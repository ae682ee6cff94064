/*
 * Fetches and shows one protocol article identified by an int id from the intent. onCreate
 * validates the id, and initViews binds the title view and WebView, then posts a
 * QueryBuyProtocolDetail request through NetUtil with this activity as listener. response then
 * fills both views from the request's data, so the views must be bound before the request goes
 * out.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.workdatas.QueryBuyProtocolDetail;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;

/**
 * 协议详情
 *
 */
public class ProtocolDetailActivity extends BaseActivity implements ResponseListener{

	private TextView titleView;
	private WebView webView;
	
	private int articleId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocol_detail_activity);
		
		articleId = getIntent().getIntExtra("KEY_ARTICLE_ID", -1);
		// -1 is the default when the extra is absent, so an intent that supplies -1 itself is
		// rejected as well.
		if(articleId == -1) {
			Util.showToast("参数错误(xieyiID为空)");
			finish();
		}else {
			initViews();
		}
	}
	
	private void initViews() {
		setTitle("协议详情");
		
		titleView = (TextView)findViewById(R.id.tvProtocolTitle);
		webView = (WebView)findViewById(R.id.webView);
		
		requestProtocolDetail();
	}

	private void requestProtocolDetail() {
		// The id is sent as its decimal string, so 42 becomes "42".
		NetUtil.executePostRequest(new QueryBuyProtocolDetail(""+articleId), this);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void response(int statusCode, RequestBase request) {
		
		// The instanceof test already fails on null. The views update only when the reply carried
		// data, and statusCode is not consulted.
		if( request != null && request instanceof QueryBuyProtocolDetail) {
			QueryBuyProtocolDetail realRequst = (QueryBuyProtocolDetail)request;
			if(realRequst.data != null) {
				titleView.setText(realRequst.data.title);
				webView.loadDataWithBaseURL("http://www.finance-site.example", realRequst.data.NContent, "text/html", "utf-8","");
			}
		}
	}
}
