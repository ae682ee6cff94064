/*
 * Collects a phone number for password recovery, checks it is a valid cellphone number, and posts
 * a forgot-password verification-code request with this activity as listener. When the response
 * arrives, the number is handed to ResetPasswordActivity and this screen closes. The text watcher
 * is built in the constructor and reaches the phone field and delete button through the static
 * accessors. It is attached only after onCreate has set the layout.
 */
package com.rentafen.androidapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.business.workdatas.GetForgetPassVerificationCode;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.Util;

import unnamed.ForgetPasswordTextWatcher;

public class ForgetPasswordActivity extends BaseActivity implements ResponseListener {

    public ForgetPasswordActivity() {
        // The watcher exists before onCreate runs, so the accessors below return null until
        // initViews assigns the fields.
        mPhoneTextWatcher = new ForgetPasswordTextWatcher(this);
    }

    private EditText mPhoneEdit;
    private ImageButton mDeleteButton;
    private TextWatcher mPhoneTextWatcher;

    // Accessors used by the phone text watcher
    public static EditText getPhoneEdit(ForgetPasswordActivity activity) {
        return activity.mPhoneEdit;
    }

    public static ImageButton getDeleteButton(ForgetPasswordActivity activity) {
        return activity.mDeleteButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_activity);
        initViews();
    }

    private void initViews() {
        setTitle("短信验证");
        mDeleteButton = (ImageButton) findViewById(R.id.btnDelete);
        mPhoneEdit = (EditText) findViewById(R.id.editPhone);
        // Must follow the findViewById calls, since the watcher is attached to mPhoneEdit and
        // relies on both fields being set.
        mPhoneEdit.addTextChangedListener(mPhoneTextWatcher);
    }

    /**
     * Dispatches by view id; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                mPhoneEdit.setText("");
                break;
            case R.id.btnNext:
                sendVerificationCode();
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void sendVerificationCode() {
        String phone = mPhoneEdit.getText().toString();
        // An invalid number stops here with a toast, and no request or progress dialog is started.
        if (!Util.isCellphone(phone)) {
            Util.showToast("请输入正确的手机号码");
        } else {
            showProgressDlg("获取验证码");
            // The result comes back through response() below, because this activity is passed as
            // the listener.
            NetUtil.executePostRequest(new GetForgetPassVerificationCode(
                            mPhoneEdit.getText().toString()), this);
        }

    }

    @Override
    public void response(int code, RequestBase request) {
        // The dialog is closed before the null check, so it is dismissed even when request is
        // null.
        closeProgressDlg();
        if (request != null) {
            if (request instanceof GetForgetPassVerificationCode) {
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                // The number is read from the field again at response time, so the next screen
                // gets whatever the field holds now.
                intent.putExtra("KEY_PHONE_NUMBER", mPhoneEdit.getText().toString());
                startActivity(intent);
                finish();
            }
        }
    }
}
