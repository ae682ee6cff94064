/*
 * Shows a web page from payInfo.webUrl in a WebView under the title bar, with a loading dialog
 * driven through a Handler. The constructor creates the handler before initContent, because
 * loadPage sends message 0 through it before the URL is loaded. handleMessage shows the dialog for
 * 0 and dismisses it for 1. getHandler exposes the same handler to code holding the page. Server
 * responses are ignored.
 */
package com.unionpay.mpay.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.widgets.TipView;

import org.json.JSONObject;

import unnamed.WebChromeListener;
import unnamed.WebViewListener;

/**
 * 显示网页页面
 */
public final class WebPageView extends BasePage implements Handler.Callback {
	private WebView webView = null;
	private Handler handler = null;

	public WebPageView(Context context) {
		super(context);
		pageId = 9;
		// Must come before initContent, which calls loadPage and so uses the handler.
		handler = new Handler(this);
		titleBar = createTitleBar();
		addTitle();
		initContent();
	}

	public static Handler getHandler(WebPageView v){
		return v.handler;
	}
	
	/**
	 * The message is queued on the handler, so the loading dialog appears when the handler's
	 * looper processes it rather than inside this call.
	 */
	public final void loadPage(WebView wv, String url) {
		// 开启一个等待的进度框
		handler.sendEmptyMessage(0);
		wv.loadUrl(url);
	}

	/**
	 * This page sends no requests of its own, so replies are ignored.
	 */
	@Override
	public final void handleResponse(JSONObject json) {
	}

	@Override
	protected final void addTitle() {
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 添加标题
		TipView tip = new TipView(pageContext, LanguageBundle.current.webPageTitle);
		//居中
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleBar.addView(tip, rlp);
	}

	@Override
	protected final void initContent() {
		// 初始化webview
		webView = new WebView(pageContext);
		// 加载当前的页面
		loadPage(webView, payInfo.webUrl);

		// 为WEBView 配置支持js的支持
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置网页中的js监听
		webView.setWebChromeClient(new WebChromeListener(this));
		// 设置网页加载的监听
		webView.setWebViewClient(new WebViewListener(this));

		// 新建布局添加webview
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// 显示在标题的下面
		lp.addRule(RelativeLayout.BELOW, titleBar.getId());
		// 与父布局底部对齐
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// 添加web布局
		addView(webView, lp);
	}

	/**
	 * Messages are skipped while the current thread is interrupted, and values other than 0 and 1
	 * do nothing. Returning false lets the Handler's own handleMessage run as well.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		// 当前的线程没有中断
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			// 打开等待对话框
			case 0:
				dialogHelper.showLoading(LanguageBundle.current.loadingMessage);
				break;
			// 关闭等待对话框
			case 1:
				dialogHelper.dismissDialog();
				break;
			}
		}
		return false;
	}

}
