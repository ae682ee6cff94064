/*
 * Shows the bank name, branch and account number stored in the user info, the same fields
 * ProfileActivity writes after a successful update. The back button closes it.
 */
package com.rentafen.androidapp.ui.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.MyInfo;
import com.rentafen.androidapp.ui.base.BaseActivity;

public class ShowBankInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_bankinfo_activity);
		initViews();

	}

	private void initViews() {

		setTitle("银行信息");

		this.showBankInfo();
	}

	private void showBankInfo() {
		// Values are read once at creation, so changes made elsewhere show only when the screen is
		// opened again.
		MyInfo userInfo = App.setting.getUserInfo();
		((TextView) this.findViewById(R.id.tvBankName))
				.setText(userInfo.bankname);
		((TextView) this.findViewById(R.id.tvBankOpen))
				.setText(userInfo.bankaddress);
		((TextView) this.findViewById(R.id.tvBankAccount))
				.setText(userInfo.bankNo);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack :
				finish();
				break;
			default :
				break;
		}
	}
}
