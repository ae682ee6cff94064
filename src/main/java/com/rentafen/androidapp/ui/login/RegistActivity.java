/*
 * First registration step. Shows up to two agreement links taken from App.protocolList and
 * requires the agreement checkbox. It then checks the phone number and posts
 * GetRegisterVerificationCode. On response, it forwards the phone number and the code returned by
 * the server to RegistGetAuthCodeActivity and closes itself. Agreement buttons open
 * ProtocolDetailActivity with the chosen article id.
 */
package com.rentafen.androidapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.GetRegisterVerificationCode;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.ui.main.financialproducts.ProtocolDetailActivity;
import com.rentafen.androidapp.util.Util;

public class RegistActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private EditText mPhoneEdit;
    private CheckBox mAgreeCheckBox;
    private Button mAgreementButton1;
    private Button mAgreementButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_activity);
        initViews();
    }

    private void initViews() {
        setTitle("手机号");
        mPhoneEdit = (EditText) findViewById(R.id.editPhone);
        mAgreeCheckBox = (CheckBox) findViewById(R.id.cbAgree);
        // A null list, or any size other than 1 or 2, leaves both agreement buttons at their
        // layout state with no listener, and their fields null. For example, three protocols show
        // no buttons.
        if (App.protocolList != null) {
            switch (App.protocolList.size()) {
                case 1:
                    mAgreementButton1 = (Button) findViewById(R.id.btnAgreement1);
                    mAgreementButton1.setVisibility(View.VISIBLE);
                    // The listener is set in code only for the buttons shown; onClick also handles
                    // btnNext and btnBack ids.
                    mAgreementButton1.setOnClickListener(this);
                    mAgreementButton1.setText(App.protocolList.get(0).title);
                    break;
                case 2:
                    mAgreementButton1 = (Button) findViewById(R.id.btnAgreement1);
                    mAgreementButton1.setVisibility(View.VISIBLE);
                    mAgreementButton1.setOnClickListener(this);
                    mAgreementButton2 = (Button) findViewById(R.id.btnAgreement2);
                    mAgreementButton2.setVisibility(View.VISIBLE);
                    mAgreementButton2.setOnClickListener(this);
                    mAgreementButton1.setText(App.protocolList.get(0).title);
                    mAgreementButton2.setText(App.protocolList.get(1).title);
                    break;
            }
        }
    }

    private void sendVerificationCode() {
        String phone = mPhoneEdit.getText().toString();
        if (!Util.isCellphone(phone)) {
            Util.showToast("请输入正确的手机号码");
        } else {
            showProgressDlg("获取验证码");
            NetUtil.executePostRequest(
                    new GetRegisterVerificationCode(mPhoneEdit.getText().toString()), this);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAgreement1:
                // The size check keeps the index in range, so a click with a shorter list does
                // nothing.
                if (App.protocolList.size() > 0) {
                    openAgreement(App.protocolList.get(0).articleId);
                }
                break;
            case R.id.btnAgreement2:
                if (App.protocolList.size() > 1) {
                    openAgreement(App.protocolList.get(1).articleId);
                }
                break;
            case R.id.btnNext:
                // Without the checkbox ticked, no phone check or request happens; only the toast
                // is shown.
                if (mAgreeCheckBox.isChecked()) {
                    sendVerificationCode();
                } else {
                    Util.showToast("您还未阅读并同意协议");
                }
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void openAgreement(int id) {
        Intent intent = new Intent(this, ProtocolDetailActivity.class);
        // The article id travels as an int extra under KEY_ARTICLE_ID.
        intent.putExtra("KEY_ARTICLE_ID", id);
        startActivity(intent);
    }

    @Override
    public void response(int code, RequestBase request) {
        closeProgressDlg();
        if (request != null) {
            if (request instanceof GetRegisterVerificationCode) {
                GetRegisterVerificationCode verificationCodeRequest =
                        (GetRegisterVerificationCode) request;
                Intent intent = new Intent(this, RegistGetAuthCodeActivity.class);
                intent.putExtra("KEY_PHONE_NUMBER", mPhoneEdit.getText().toString());
                // The code returned by the server is passed along, and the next screen refuses to
                // open if it is missing.
                intent.putExtra("KEY_AUTHCODE", verificationCodeRequest.data.verificationCode);
                startActivity(intent);
                // Finishing means back from the next screen does not return to this phone entry
                // step.
                finish();
            }
        }
    }
}
