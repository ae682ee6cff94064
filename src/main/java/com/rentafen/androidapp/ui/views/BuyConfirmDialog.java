/*
 * Shows a purchase confirmation dialog for a product. It builds the labels from the Product and
 * works out how many units remain as inventory divided by unit price. It dismisses itself when
 * none remain, and otherwise hands the entered amount to the listener once the user agrees to the
 * protocols. The static accessors let helper classes read price and read or write payAmount.
 * updatePayMoneyText only works after onCreate has run, because payMoneyText is assigned in
 * initViews.
 */
package com.rentafen.androidapp.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.util.Util;

import unnamed.BuyConfirmDismissRunnable;
import unnamed.BuyConfirmTextWatcher;

public class BuyConfirmDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	private EditText countEdit;
	private CheckBox agreeCheckbox;
	private Button agreementButton1;
	private Button agreementButton2;
	private Product product;
	/**
	 * Stays 0 unless inventory and price are both present and price is positive; a value of 0 or
	 * less triggers the sold-out path in initViews.
	 */
	private int buyCount = 0;
	/**
	 * Parsed from product.price in initViews, so getPrice returns 0 before the dialog is created.
	 */
	private double price = 0;
	/**
	 * Kept as text. The confirm click parses it with Double.valueOf and passes the same string
	 * unchanged to onConfirm.
	 */
	private String payAmount = "0";
	private TextView payMoneyText;
	private TextView productNameView;
	private TextView productInfoView;
	private BuyConfirmDialogListener listener = null;
	/**
	 * Created with the dialog but only attached to countEdit in initViews.
	 */
	private TextWatcher textWatcher = new BuyConfirmTextWatcher(this);

	/**
	 * onReadProtocol receives the articleId of the clicked agreement entry; onConfirm receives
	 * payAmount after the dialog has been dismissed.
	 */
	public interface BuyConfirmDialogListener {
		public void onReadProtocol(int id);
		
		public void onConfirm(String payAmount);
	}	
	
	
	public BuyConfirmDialog(Context context, Product product,
			BuyConfirmDialogListener listener) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.product = product;
		this.listener = listener;
	}

	public static double getPrice(BuyConfirmDialog dialog) {
		return dialog.price;
	}

	/**
	 * Overwrites only the stored amount; the label changes only through updatePayMoneyText.
	 */
	public static void setPayAmount(BuyConfirmDialog dialog, String payAmount) {
		dialog.payAmount = payAmount;
	}

	public static String getPayAmount(BuyConfirmDialog dialog) {
		return dialog.payAmount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_confirm_dialog);
		// Outside taps don't close the dialog, but setCancelable(true) still lets the back key
		// cancel it.
		setCanceledOnTouchOutside(false);
		initViews();
		setCancelable(true);
	}

	private void initViews() {
		productNameView = (TextView)findViewById(R.id.tvProductName);
		productNameView.setText(product.productName); 
		
		productInfoView =  (TextView)findViewById(R.id.tvProductInfo);
		String productInfo  = "年化收益 " + product.yearRate + " 剩余可投金额 " + Util.formatDisplayMony(product.inventory) + " 元"
				                   + "\n理财期限 " + product.timeLimit  + "天";
		productInfoView.setText(productInfo);
		
		agreeCheckbox = (CheckBox) findViewById(R.id.cbAgree);
		
		// 处理协议
		if (App.protocolList != null) {
			// Only list sizes 1 and 2 wire up agreement buttons; any other size sets neither
			// field, so no click listener is attached to them.
			switch(App.protocolList.size()) {
				case 1:
					agreementButton1 = (Button) findViewById(R.id.btnAgreement1);
					agreementButton1.setText(App.protocolList.get(0).title);
					agreementButton1.setVisibility(View.VISIBLE);
					agreementButton1.setOnClickListener(this);
					break;
				case 2:
					agreementButton1 = (Button) findViewById(R.id.btnAgreement1);
					agreementButton1.setVisibility(View.VISIBLE);
					agreementButton1.setOnClickListener(this);
					agreementButton2 = (Button) findViewById(R.id.btnAgreement2);
					agreementButton2.setVisibility(View.VISIBLE);
					agreementButton2.setOnClickListener(this);
					agreementButton1.setText(App.protocolList.get(0).title);
					agreementButton2.setText(App.protocolList.get(1).title);
					break;
			}
		}
		
		// 标签
		countEdit = (EditText) findViewById(R.id.editBuyCount);
		countEdit.addTextChangedListener(textWatcher);
		
		TextView tvResidual = (TextView) findViewById(R.id.tvResidualCount);
		String residualText = context.getResources().getString(R.string.formtext_residual_count1);
		
		TextView tvPrice = (TextView) findViewById(R.id.tvPrice);
		String priceText = context.getResources().getString(R.string.formtext_prices);
		
		payMoneyText = (TextView) findViewById(R.id.tvPayMoney);
		// payAmount still holds its initial "0" here unless setPayAmount ran before onCreate.
		setPayMoneyText(payAmount);
		
		((Button) findViewById(R.id.btnConfirm)).setOnClickListener(this);
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(this);
		// 可购买份数 = 剩余金额 / 单价
		if (product.inventory != null && product.price != null) {
			// Example: inventory "10000" and price "100" give buyCount 100; inventory "250" gives
			// 2, since the int cast truncates.
			double inventory = Double.valueOf(product.inventory);
			price = Double.valueOf(product.price);
			if (price > 0) {
				buyCount = (int)(inventory/price);
			}
		}
		
		tvResidual.setText(String.format(residualText, buyCount));
		tvPrice.setText(String.format(priceText, Util.formatMony(price)));
		
		// 没有剩余了
		if (buyCount <= 0) {
			Util.showToast("已售罄");
			// The dismiss is posted to the Handler's message loop, so it runs after onCreate
			// returns rather than in the middle of setup.
			new Handler().post(new BuyConfirmDismissRunnable(this));
		}
	}

	public static void updatePayMoneyText(BuyConfirmDialog dialog, String amount) {
		dialog.setPayMoneyText(amount);
	}

	/**
	 * Colours only the amount part of the text.
	 */
	private void setPayMoneyText(String amount) {
		int color;
		String prefix;
		color = context.getResources().getColor(R.color.base);
		prefix = "您将要投资";
		
		// With the 5-character prefix and amount "1000", the span runs from 5 to 9, so "元" keeps
		// the default colour. EXCLUSIVE_INCLUSIVE means text inserted at the span's end would take
		// the colour too.
		SpannableString spanString = new SpannableString(prefix + amount + "元");
        spanString.setSpan(new ForegroundColorSpan(color), prefix.length(), 
        		(prefix + amount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        payMoneyText.setText(spanString);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btnAgreement1:
				// Besides the listener, the size check ensures there is a first entry to read the
				// articleId from.
				if (listener != null && App.protocolList.size() > 0) {
					listener.onReadProtocol(App.protocolList.get(0).articleId);
				}
				break;
			case R.id.btnAgreement2:
				if (listener != null && App.protocolList.size() > 1) {
					listener.onReadProtocol(App.protocolList.get(1).articleId);
				}
				break;
			// 点击购买
			case R.id.btnConfirm:
				// The zero check runs before the agreement check. "0" and "0.00" both stop here,
				// and only when both checks pass is the dialog dismissed and onConfirm called.
				if (Double.valueOf(payAmount) == 0) {
					Util.showToast("支付金额为0");
					return;
				}
				if (!agreeCheckbox.isChecked()) {
					Util.showToast("您还未阅读并同意协议");
					return;
				}
				dismiss();
				if (listener != null) {
					listener.onConfirm(payAmount);
				}
				break;
			case R.id.btnCancel:
				dismiss();
				break;
		}
	}




	
}
