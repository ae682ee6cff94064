/*
 * Final password recovery step. Takes the phone number from the intent and closes at once if it is
 * missing. The user can request a new code, or submit ResetForgetPassword with the phone number,
 * the MD5 of the new password and the typed code. A successful reset shows a toast and closes the
 * screen.
 */
package com.rentafen.androidapp.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.workdatas.GetForgetPassVerificationCode;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.ResetForgetPassword;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.MD5;
import com.rentafen.androidapp.util.Util;

public class ResetPasswordActivity extends BaseActivity implements ResponseListener {

    private EditText mAuthCodeEdit;

    private EditText mPasswordEdit;

    private String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_aassword_activity);
        mPhoneNumber = getIntent().getStringExtra("KEY_PHONE_NUMBER");
        // Only null is rejected; unlike registration, the phone format is not checked again here.
        if (mPhoneNumber == null) {
            Util.showToast("参数错误 phone(null)");
            finish();
        } else {
            initViews();
        }

    }

    private void initViews() {
        setTitle("重置密码");
        mAuthCodeEdit = (EditText) findViewById(R.id.editAuthCode);
        mPasswordEdit = (EditText) findViewById(R.id.editPassword);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                submitReset();
                break;
            case R.id.btnReSend:
                resendAuthCode();
                break;
            case R.id.btnBack:
                finish();
                break;
        }

    }

    private void resendAuthCode() {
        // Resends to the stored number without any check, since the field cannot be edited on this
        // screen.
        showProgressDlg("获取验证码");
        NetUtil.executePostRequest(new GetForgetPassVerificationCode(mPhoneNumber), this);
    }

    private void submitReset() {
        // Only emptiness is checked; there is no minimum password length here, unlike
        // registration.
        if (mAuthCodeEdit.getText().toString().length() <= 0) {
            Util.showToast("请输入短信验证码");
        } else if (mPasswordEdit.getText().toString().length() <= 0) {
            Util.showToast("请输入密码");
        } else {
            showProgressDlg("重置密码");
            NetUtil.executePostRequest(
                    new ResetForgetPassword(
                            mPhoneNumber,
                            MD5.generateMD5(mPasswordEdit.getText().toString()),
                            mAuthCodeEdit.getText().toString()), this);
        }
    }

    @Override
    public void response(int code, RequestBase request) {
        closeProgressDlg();
        if (request != null) {
            if (request instanceof GetForgetPassVerificationCode) {
                // nothing to do once the code has been resent
            } else if (request instanceof ResetForgetPassword) {
                Util.showToast("重置密码成功");
                // ForgetPasswordActivity finished itself before opening this screen, so closing
                // here does not return to phone entry.
                finish();
            }
        }
    }
}
