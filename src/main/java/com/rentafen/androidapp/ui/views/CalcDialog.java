/*
 * Interest calculator dialog for one product. It shows the product's rate, repayment method and
 * term, and the confirm button computes simple interest for the amount typed in. Results are
 * written into two TextViews using a money format string loaded in initViews; close just
 * dismisses.
 */
package com.rentafen.androidapp.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.util.Util;

/**
 * 计算器对话框
 */
public class CalcDialog extends Dialog implements View.OnClickListener {

	private EditText payMoneyEdit;
	/** 年化利率 */
	private TextView yearRateView;
	/** 还款方式 */
	private TextView repaymentTypeView;
	/** 理财期限 */
	private TextView periodView;
	/** 投资本息总额 */
	private TextView principalInterestTotalView;
	/** 利息收益 */
	private TextView interestIncomeView;
	
	private Product product;
	/**
	 * Format string from resources, applied to both the interest and the total; it stays null
	 * until initViews runs.
	 */
	private String moneyFormat;
	
	private TextView rateLabel;
	
	public CalcDialog(Context context, Product product) {
		super(context, R.style.MyDialogStyle);
		this.product = product;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calc_dialog);
		// Outside taps don't close the calculator; the back key still does through
		// setCancelable(true).
		setCanceledOnTouchOutside(false);
		initViews();
		setCancelable(true);
	}

	private void initViews() {
		payMoneyEdit = (EditText) findViewById(R.id.editPayMoney);

		yearRateView = (TextView) findViewById(R.id.tvYearRate);
		yearRateView.setText(product.yearRate);
		
		repaymentTypeView = (TextView) findViewById(R.id.tvRepaymentType);
		repaymentTypeView.setText(product.payMethod);
		periodView = (TextView) findViewById(R.id.tvFinancialPeriod);
		periodView.setText(product.timeLimit);
		
		principalInterestTotalView = (TextView) findViewById(R.id.tvPrincipalInterestTotal);
		interestIncomeView = (TextView) findViewById(R.id.tvInterestIncome);
		moneyFormat = App.getInstance().getResources().getString(R.string.formtext_money);
		
		((Button) findViewById(R.id.btnConfirm)).setOnClickListener(this);
		((Button) findViewById(R.id.btnClose)).setOnClickListener(this);
	}

	/** 计算 */
	private void calculate() {
		// Empty input shows a toast and leaves the previous results displayed.
		if (payMoneyEdit.getText().toString().length() == 0) {
			Util.showToast("请输入金额");
			return;
		}
		
		// timeLimit is read as a whole number of days for the interest formula.
		int days = Integer.valueOf(product.timeLimit);
		// Text that is not a number, such as a lone ".", leaves the results as they are too.
		float money;
		try {
			money = Float.valueOf(payMoneyEdit.getText().toString());
		} catch (NumberFormatException e) {
			Util.showToast("请输入正确的金额");
			return;
		}
		// 利息
		float income = money * (days * (Float.valueOf(product.yearRate) / 365));
		// Interest is money × days × yearRate / 365, then / 100, which treats yearRate as a
		// percentage. Example: 10000 at rate 6 for 90 days gives 14794.5, so the interest shown is
		// 147.95 and the total 10147.95.
		interestIncomeView.setText(String.format(moneyFormat, income/100));
		principalInterestTotalView.setText(String.format(moneyFormat, income/100 + money));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnConfirm:
				calculate();
				break;
			case R.id.btnClose:
				dismiss();
				break;
		}
	}

}
