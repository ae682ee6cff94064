/*
 * Renders a Product's moneySafe HTML in a WebView under the title from moneySafeTitle. The Product
 * arrives serialized in the intent, and onCreate checks it before loadMoneySafeContent reads its
 * fields. If there is no product, a toast is shown and the activity closes.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;

/**
 * 保本保息预览页面
 * @Class Name MoneySafeActivity
 */
public class MoneySafeActivity extends BaseActivity {

	private Product product;
	
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_safe_activity);
		
		product = (Product)getIntent().getSerializableExtra("KEY_PRODUCT");
		// finish() does not leave onCreate, so the else branch is what keeps loadMoneySafeContent
		// from reading a null product.
		if(product == null) {
			Util.showToast("参数错误 product(null)");
			finish();
		}else {
			loadMoneySafeContent();
		}
	}

	private void loadMoneySafeContent() {
		setTitle(product.moneySafeTitle);
		webView = (WebView)findViewById(R.id.webView);
		webView.loadDataWithBaseURL("http://www.finance-site.example", product.moneySafe, "text/html", "utf-8","");
	}

	/**
	 * Only a click on btnBack does anything: it finishes the activity, and other ids fall through.
	 */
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
