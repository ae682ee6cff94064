/*
 * Shows one trade record that the launching intent passes as a Serializable FinanceData under
 * KEY_TRADE_RECORD. If that extra is missing, a toast is shown and the activity finishes without
 * setting its title; onClick acts only on the back button's id.
 */
package com.rentafen.androidapp.ui.main.assets;

import android.os.Bundle;
import android.view.View;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.userinfo.FinanceData;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;

/**
 * 交易记录详情
 *
 */
public class TradeRecordDetailActivity extends BaseActivity {

	private FinanceData record;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record_detail_activity);

		record = (FinanceData) this.getIntent().getSerializableExtra("KEY_TRADE_RECORD");
		if(record == null){
			Util.showToast("参数错误");
			finish();
		}else{
			initTitle();
		}
	}

	private void initTitle() {
		setTitle("交易记录");
	}

	public void onClick(View view){
		switch(view.getId()){
		case R.id.btnBack:
			finish();
			break;
		}
	}
}
