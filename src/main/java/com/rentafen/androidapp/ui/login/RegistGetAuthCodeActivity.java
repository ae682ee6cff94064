/*
 * Second registration step. The phone number and code from the intent are checked first, and the
 * screen closes if either is unusable. The user can ask for a new code, which replaces mAuthCode,
 * or submit RegisterUser with the phone number, the MD5 of the password and the typed code. On
 * success the status is set to registered and LoginActivity opens in place of this screen.
 */
package com.rentafen.androidapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.workdatas.GetRegisterVerificationCode;
import com.rentafen.androidapp.business.workdatas.RegisterUser;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.MD5;
import com.rentafen.androidapp.util.Util;

public class RegistGetAuthCodeActivity extends BaseActivity implements ResponseListener {

    private EditText mAuthCodeEdit;
    private EditText mPasswordEdit;
    private CheckBox mAgreeCheckBox;
    private String mPhoneNumber;
    private String mAuthCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_get_authcode_activity);
        mPhoneNumber = getIntent().getStringExtra("KEY_PHONE_NUMBER");
        // The checks run in order: null phone, invalid phone, then null code. Any failure toasts
        // and finishes before initViews, so the view fields are never assigned.
        if (mPhoneNumber == null) {
            Util.showToast("参数错误 phone(null)");
            finish();
        } else if (!Util.isCellphone(mPhoneNumber)) {
            Util.showToast("参数错误 phone(不正确)");
            finish();
        } else {
            // Only a null code is rejected here; an empty string passes.
            mAuthCode = getIntent().getStringExtra("KEY_AUTHCODE");
            if (mAuthCode == null) {
                Util.showToast("参数错误 authCode(null)");
                finish();
            } else {
                initViews();
            }
        }
    }

    private void initViews() {
        setTitle("注册");
        TextView text = (TextView) findViewById(R.id.tvPrompt);
        text.setText("已发送验证码短信(免费)到号码\n" + mPhoneNumber);
        mAuthCodeEdit = (EditText) findViewById(R.id.editAuthCode);
        mPasswordEdit = (EditText) findViewById(R.id.editPassword);
        mAgreeCheckBox = (CheckBox) findViewById(R.id.cbAgree);
    }

    private void resendAuthCode() {
        // Reuses the phone number from the intent, since this screen offers no field to change it.
        if (!Util.isCellphone(mPhoneNumber)) {
            Util.showToast("请输入正确的手机号码");
        } else {
            showProgressDlg("获取验证码");
            NetUtil.executePostRequest(
                    new GetRegisterVerificationCode(mPhoneNumber), this);
        }
    }

    private void submitRegistration() {
        if (mAuthCodeEdit.getText().toString().length() == 0) {
            Util.showToast("请输入验证码");
        } else if (mPasswordEdit.getText().toString().length() == 0) {
            Util.showToast("请输入密码");
        } else if (mAgreeCheckBox.isChecked()) {
            // The length rule is checked only after the box is ticked. For example, a
            // five-character password is refused with a toast and nothing is sent.
            if (mPasswordEdit.getText().toString().length() < 6) {
                Util.showToast("您没有使用6为以上数字，字母组合");
                return;
            }
            showProgressDlg("用户登录");
            // The request sends the typed code and the hashed password, both read from the fields
            // at click time.
            NetUtil.executePostRequest(
                    new RegisterUser(mPhoneNumber,
                            MD5.generateMD5(mPasswordEdit.getText().toString()),
                            mAuthCodeEdit.getText().toString()), this);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing keeps this screen from staying under the login screen.
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                submitRegistration();
                break;
            case R.id.btnReSend:
                resendAuthCode();
                break;
        }
    }

    @Override
    public void response(int code, RequestBase request) {
        closeProgressDlg();
        if (request != null) {
            if (request instanceof GetRegisterVerificationCode) {
                GetRegisterVerificationCode verificationCodeRequest =
                        (GetRegisterVerificationCode) request;
                // A resent code replaces the one received from the intent.
                mAuthCode = verificationCodeRequest.data.verificationCode;
            } else if (request instanceof RegisterUser) {
                Util.showToast("用户注册成功");
                // The status becomes registered, not logged in, so the user still signs in on the
                // login screen.
                App.setting.setStatus(Constant.STATUS_REGISTED);
                goToLogin();
            }
        }
    }
}
