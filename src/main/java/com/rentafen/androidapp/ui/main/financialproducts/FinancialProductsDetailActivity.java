/*
 * Shows a single product passed as a Serializable intent extra and lets the user buy it. onCreate
 * fills the views from that product and, if App.protocolList is still null, fetches the purchase
 * protocol titles into that shared field. onClick opens detail pages, the calculator, an image
 * pager for attachments, or the buy confirmation dialog, whose listener calls triggerBuy to post a
 * BuyProduct request. response reports the purchase result and broadcasts "INTENT_ACTION_BUY" so
 * the product list reloads, or offers a recharge dialog when the balance is too low.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.business.workdatas.BuyProduct;
import com.rentafen.androidapp.business.workdatas.QueryBuyProtocolTitle;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.views.BuyConfirmDialog;
import com.rentafen.androidapp.ui.views.CalcDialog;
import com.rentafen.androidapp.ui.views.imageviewer.activity.ImagePagerActivity;
import com.rentafen.androidapp.util.Util;

import unnamed.FinancialDetailBuyListener;
import unnamed.PayDialogClickListener;
import unnamed.FinancialDismissListener;

/**
 * 
 * 理财产品详细Activity
 */
public class FinancialProductsDetailActivity extends BaseActivity implements
		ResponseListener {

	// static const-------------------------------
	private static final int REQUEST_RECHARGE = 3;

	// 控件-----------------------------------
	private TextView tvTimeLimit;
	private TextView tvYearRate;
	private TextView tvPurchaseNumber;
	private TextView tvInvestmentAmount;
	private TextView tvInvestmentSurplus;
	private TextView tvSellPoint;
	private ViewGroup laySalePoint;
	private TextView tvResidualCount;
	private ViewGroup layProjectIntroduction;
	private ViewGroup layAssetsIntroduction;
	private ViewGroup layCreditorList;
	private ViewGroup layFundSecurity;
	private ViewGroup layAttachments;
	private TextView tvProgress;
	private ProgressBar progressBar;
	private TextView tvBuy;

	// 成员--------------------------------------------------
	private Product product;
	/**
	 * Set by showProductInfo when no whole share is left; blocks the buy dialog in onClick.
	 */
	private boolean soldOut = false;
	// 点击立即购买
	private BuyConfirmDialog.BuyConfirmDialogListener buyConfirmListener = new FinancialDetailBuyListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_products_detail_activity);
		// 参数
		product = (Product) getIntent().getSerializableExtra("KEY_PRODUCT");
		// Without a product nothing can be shown; the return also skips the protocol request.
		if (product == null) {
			Util.showToast("参数错误 product(null)");
			finish();
			return;
		}
		// 控件
		initViews();
		// 请求协议标题列表
		if (App.protocolList == null) {
			// The titles are cached in App.protocolList for all screens, so they are fetched only
			// while that field is null; the buy dialog needs them.
			queryProtocolTitle();
		}
	}

	private void initViews() {
		tvTimeLimit = (TextView) findViewById(R.id.tvTimeLimit);
		tvYearRate = (TextView) findViewById(R.id.tvYearRate);
		tvPurchaseNumber = (TextView) findViewById(R.id.tvPurchaseNumber);
		tvInvestmentAmount = (TextView) findViewById(R.id.tvInvestmentAmount);
		tvInvestmentSurplus = (TextView) findViewById(R.id.tvInvestmentAmountSurplus);
		tvSellPoint = (TextView) findViewById(R.id.tvSellPoint);
		tvResidualCount = (TextView) findViewById(R.id.tvResidualCount);
		tvBuy = (TextView) findViewById(R.id.tvBuy);
		tvProgress = (TextView) findViewById(R.id.tvProgress);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		laySalePoint = (ViewGroup) findViewById(R.id.laySalePoint);
		layProjectIntroduction = (ViewGroup) findViewById(R.id.layProjectIntroduction);
		layAssetsIntroduction = (ViewGroup) findViewById(R.id.layAssetsIntroduction);
		layCreditorList = (ViewGroup) findViewById(R.id.layCreditorList);
		layFundSecurity = (ViewGroup) findViewById(R.id.layFundSecurity);
		layAttachments = (ViewGroup) findViewById(R.id.layAttachments);
		showProductInfo();
	}

	private void queryProtocolTitle() {
		QueryBuyProtocolTitle req = new QueryBuyProtocolTitle();
		NetUtil.executePostRequest(req, this);
	}

	private void showProductInfo() {
		setTitle(product.productName);
		// 期限
		String expireStr = getResources().getString(
				R.string.formtext_time_limit);
		// timeLimit and monthSell below must be integer strings, or Integer.valueOf throws.
		tvTimeLimit.setText(String.format(expireStr, Integer.valueOf(product.timeLimit)));
		// 预期年化收益
		tvYearRate.setText(product.yearRate);
		// 30天购买人次
		String purchaseNumberStr = getResources().getString(
				R.string.formtext_30day_purchase_number);
		tvPurchaseNumber.setText(String.format(purchaseNumberStr,
				Integer.valueOf(product.monthSell)));
		// 起投金额
		String investmentStr = getResources().getString(
				R.string.formtext_investment_amount);
		tvInvestmentAmount.setText(String.format(investmentStr, product.price));
		// 剩余可投金额
		String investmentSurplusStr = getResources().getString(
				R.string.formtext_investment_amount_surplus);
		tvInvestmentSurplus.setText(String.format(investmentSurplusStr,
				product.inventory));
		// 进度 (a product without a progress value shows as 0 % sold)
		String progressValue = product.progress != null ? product.progress : "0";
		// A null progress counts as 0; a value of 100 or more shows the full label instead of a
		// percentage.
		float progress = Float.valueOf(progressValue);
		String progressStr = progress >= 100 ? "已满标" : "已售 " + progressValue
				+ " %";
		tvProgress.setText(progressStr);
		progressBar.setProgress((int) progress);
		// 卖点
		if (product.SellPoint != null && product.SellPoint.length() > 0) {
			tvSellPoint.setText(product.SellPoint);
		} else {
			laySalePoint.setVisibility(View.GONE);
		}
		// 剩余份数
		String residualCountStr = getResources().getString(
				R.string.formtext_residual_count);
		// The buy label is the default and stays when inventory or price is missing or price is
		// not positive.
		tvResidualCount.setText(getResources().getString(R.string.formtext_buy));
		if (product.inventory != null && product.price != null) {
			float surplus = Float.valueOf(product.inventory);
			float price = Float.valueOf(product.price);
			if (price > 0) {
				// Whole shares left = inventory / price, truncated. Example: "5000" / "1000" gives
				// 5; "500" / "1000" gives 0, which marks the product sold out and hides the count.
				int count = (int) (surplus / price);
				tvResidualCount.setText(String.format(residualCountStr, count));
				if(count <= 0) {
					soldOut = true;
					tvBuy.setText(getResources().getString(R.string.formtext_sold_out));
					tvResidualCount.setVisibility(View.GONE);
				}
			}
		}
		// 项目介绍
		if (product.orgIntroTitle != null && product.orgIntroTitle.length() > 0) {
			layProjectIntroduction.setVisibility(View.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.tvOrgIntroTitle);
			tv.setText(product.orgIntroTitle);
		}
		// 资产介绍
		if (product.assetTitle != null && product.assetTitle.length() > 0) {
			layAssetsIntroduction.setVisibility(View.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.tvAssetTitle);
			tv.setText(product.assetTitle);
		}
		// 债权列表
		if (product.creditorTitle != null && product.creditorTitle.length() > 0) {
			layCreditorList.setVisibility(View.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.tvCreditorTitle);
			tv.setText(product.creditorTitle);
		}
		// 资金安全
		if (product.moneySafeTitle != null
				&& product.moneySafeTitle.length() > 0) {
			layFundSecurity.setVisibility(View.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.tvMoneySafeTitle);
			tv.setText(product.moneySafeTitle);
		}
		// 相关附件
		if (product.attachments != null && product.attachments.length() > 0) {
			// Only the section is shown here; the list itself is built when the section is
			// clicked.
			layAttachments.setVisibility(View.VISIBLE);
		}
	}

	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.layProjectIntroduction:
			intent = new Intent(this, HtmlContentViewActivity.class);
			intent.putExtra("KEY_HTML_TITIE", product.orgIntroTitle);
			intent.putExtra("KEY_HTML_CONTENT", product.orgIntro);
			break;
		case R.id.layAssetsIntroduction:
			intent = new Intent(this, HtmlContentViewActivity.class);
			intent.putExtra("KEY_HTML_TITIE", product.assetTitle);
			intent.putExtra("KEY_HTML_CONTENT", product.assetIntro);
			break;
		case R.id.layCreditorList:
			intent = new Intent(this, HtmlContentViewActivity.class);
			intent.putExtra("KEY_HTML_TITIE", product.creditorTitle);
			intent.putExtra("KEY_HTML_CONTENT", product.creditorIntro);
			break;
		case R.id.layFundSecurity:
			intent = new Intent(this, MoneySafeActivity.class);
			intent.putExtra("KEY_PRODUCT", product);
			break;
		case R.id.layAttachments:
			// Each entry is a server-relative path appended to the base URL: "/a.jpg,/b.jpg"
			// gives two full addresses.
			String[] attachments = product.attachments.split(",");
			if (attachments != null && attachments.length > 0) {
				for (int i = 0; i < attachments.length; i++) {
					attachments[i] = "http://www.finance.example"
							+ attachments[i];
				}
				intent = new Intent(this, ImagePagerActivity.class);
				intent.putExtra("images", attachments);
			}
			break;
		case R.id.layMoreDetail:
			intent = new Intent(this, MoreDetailActivity.class);
			intent.putExtra("KEY_PRODUCT", product);
			break;
		case R.id.btnCalc:
			CalcDialog calcDlg = new CalcDialog(this, product);
			calcDlg.show();
			break;
		case R.id.layBuy:
			// A user who is not logged in is sent to login instead of the buy flow.
			if (App.setting.getStatus() != Constant.STATUS_LOGIN) {
				intent = new Intent(this, LoginActivity.class);
			} else {
				// The confirmation dialog needs the product, unsold shares and the cached protocol
				// titles; if any is missing nothing opens, and only a missing protocol list gets a
				// toast.
				if (product != null && !soldOut && App.protocolList != null) {
					BuyConfirmDialog buyConfirmDialog = new BuyConfirmDialog(
							this, product, buyConfirmListener);
					buyConfirmDialog.show();
				} else {
					if (App.protocolList == null) {
						Util.showToast("协议为空");
					}
					return;
				}
			}
			break;
		case R.id.btnBack:
			finish();
			break;
		}
		// Every case that built an intent ends here; cases that showed a dialog left intent null.
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Static entry so the buy confirmation listener in another class can reach the private
	 * buyProduct.
	 */
	public static void triggerBuy(FinancialProductsDetailActivity activity,
			String price) {
		activity.buyProduct(price);
	}

	private void buyProduct(String price) {
		// The progress dialog is closed in response.
		showProgressDlg("购买中");
		String token = App.setting.getAccessToken();
		String productId = product.productId;
		// The entered price goes through Util.convertYuan before it is sent.
		String priceStr = Util.convertYuan(price);
		BuyProduct req = new BuyProduct(token, productId, priceStr);
		NetUtil.executePostRequest(req, this);
	}

	private void showRechargeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您的余额不足，是否现在马上充值");
		// 确定
		builder.setPositiveButton("确定", new PayDialogClickListener(this));
		// 跳过
		builder.setNegativeButton("跳过", new FinancialDismissListener(this));
		builder.setCancelable(true);
		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful top-up sends the same broadcast as a purchase, so the product list reloads.
		if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
			Intent broadIntent = new Intent("INTENT_ACTION_BUY");
			sendBroadcast(broadIntent);
		}
	}

	@Override
	public void response(int statusCode, RequestBase result) {
		// Closed for every response, including the protocol-title query, which opened no dialog.
		closeProgressDlg();
		if (result != null) {
			if (result instanceof BuyProduct) {
				// On success the result is shown and the list screen is told to reload; a low
				// balance offers a recharge instead; any other code gets no feedback.
				if (Constant.ERRCODE_SUCCESS.equals(result.responseCode)) {
					BuyProduct req = (BuyProduct) result;
					Util.showBuyResult(this, req.data);
					// 刷新列表
					Intent broadIntent = new Intent("INTENT_ACTION_BUY");
					sendBroadcast(broadIntent);
				} else if (Constant.ERRCODE_BALANCE_LOW
						.equals(result.responseCode)) {
					showRechargeDialog();
				}
			} else if (result instanceof QueryBuyProtocolTitle) {
				QueryBuyProtocolTitle req = (QueryBuyProtocolTitle) result;
				// Stores the titles in the shared field, so later screens skip the query in
				// onCreate.
				App.protocolList = req.data;
			}
		}
	}

}
