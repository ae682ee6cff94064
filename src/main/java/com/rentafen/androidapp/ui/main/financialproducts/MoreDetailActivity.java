/*
 * Fills a fixed detail layout from a Product passed in the intent. onCreate validates the extra,
 * then showProductDetail copies each field into its TextView, adding unit suffixes and building a
 * minimum-purchase line. A missing product gives a toast and closes the screen.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;

/**
 * 查看产品详情
 *
 */
public class MoreDetailActivity extends BaseActivity{

	
	private Product product;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_detail_activity);
		
		product = (Product)getIntent().getSerializableExtra("KEY_PRODUCT");
		
		// The else is needed because finish() returns normally, and showProductDetail would
		// otherwise dereference null.
		if(product == null) {
			Util.showToast("参数错误 product(null)");
			finish();
		}else {
			showProductDetail();
		}
	}
	
	/**
	 * 展示产品详情
	 */
	private void showProductDetail() {
		setTitle("产品详情");
		
		((TextView)findViewById(R.id.tvProductName)).setText(product.productName);
		((TextView)findViewById(R.id.tvYearRate)).setText(product.yearRate+"%");
		((TextView)findViewById(R.id.tvTotal)).setText(product.total);
		((TextView)findViewById(R.id.tvProcedureFee)).setText(product.fee);
		((TextView)findViewById(R.id.tvFinancialPeriod)).setText(product.timeLimit+"天");
		((TextView)findViewById(R.id.tvInterestStart)).setText(product.InterestStart);
		((TextView)findViewById(R.id.tvInterestEnd)).setText(product.InterestEnd);
		
		// "不限" stays unless minCount parses to a positive number, so null, "" and "0" all keep it.
		String minPriceText = "不限";
		if(product.minCount != null && product.minCount.length() > 0) {
			// minCount must hold a decimal integer here. For price 100 and minCount "5", the text
			// becomes "100元/份 5份起购".
			int minCount = Integer.valueOf(product.minCount);
			if(minCount > 0) {
				minPriceText = product.price+ "元/份 "+ minCount +"份起购";
			}
		}
		((TextView)findViewById(R.id.tvMinPrice)).setText(minPriceText);
		
		((TextView)findViewById(R.id.tvPersonTax)).setText(product.personTax);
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
