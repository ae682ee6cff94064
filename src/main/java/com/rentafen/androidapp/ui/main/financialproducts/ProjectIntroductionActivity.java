/*
 * Shows two titled HTML sections of a Product from the intent: the assetIntro and orgIntro texts,
 * each as a TextView heading above its own WebView. onCreate checks the extra, then
 * loadIntroduction binds both pairs in the same way. Without a product, a toast is shown and the
 * activity closes.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;

/**
 * 项目介绍
 *
 */
public class ProjectIntroductionActivity extends BaseActivity{

	
	private Product product;
	
	private TextView assetTitleView;
	private WebView assetWebView;

	private TextView orgIntroTitleView;
	private WebView orgIntroWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_introduction_activity);
		
		product = (Product)getIntent().getSerializableExtra("KEY_PRODUCT");
		// Since finish() does not return from onCreate, the else is what stops loadIntroduction
		// from running on a null product.
		if(product == null) {
			Util.showToast("参数错误 product(null)");
			finish();
		}else {
			loadIntroduction();
		}
	}

	private void loadIntroduction() {
		assetTitleView = (TextView) findViewById(R.id.tvAssetTitle);
		assetWebView = (WebView) findViewById(R.id.webViewAsset);
		assetTitleView.setText(product.assetTitle);
		// The base URL resolves relative links in assetIntro, and an empty history URL is passed.
		assetWebView.loadDataWithBaseURL("http://www.finance-site.example", product.assetIntro, "text/html", "utf-8","");

		orgIntroTitleView = (TextView) findViewById(R.id.tvOrgIntroTitle);
		orgIntroWebView = (WebView) findViewById(R.id.webViewOrgIntro);
		orgIntroTitleView.setText(product.orgIntroTitle);
		// The second WebView follows the same pattern and is fed from orgIntro.
		orgIntroWebView.loadDataWithBaseURL("http://www.finance-site.example", product.orgIntro, "text/html", "utf-8","");
		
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
}
