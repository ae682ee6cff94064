/*
 * Shows an HTML body passed in the launching intent inside a WebView, with the activity title also
 * taken from the intent. onCreate reads both extras, then loadContent sets the title and renders
 * the markup, and a click on btnBack closes the screen.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.base.BaseActivity;

/**
 * 显示html 内容页面
 * @Class Name HtmlContentViewActivity
 */
public class HtmlContentViewActivity extends BaseActivity{

	private String title;
	private String content;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_content_view_activity);
		
		// A missing extra comes back as null, so the title and content are null unless the
		// launcher put both keys.
		title = getIntent().getStringExtra("KEY_HTML_TITIE");
		content = getIntent().getStringExtra("KEY_HTML_CONTENT");

		loadContent();
	}
	
	private void loadContent() {
		setTitle(title);
		
		webView = (WebView)findViewById(R.id.webView);
		// The fixed base URL lets relative links and resources in the HTML resolve, and the empty
		// string is passed as the history URL.
		webView.loadDataWithBaseURL("http://www.finance-site.example", content, "text/html", "utf-8","");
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
