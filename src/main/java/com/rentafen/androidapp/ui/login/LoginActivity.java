/*
 * Signs a user in through two chained requests. login() posts Login with the MD5 of the password.
 * Its response stores the token and expiry, then posts GetMyInfo. The second response marks the
 * user logged in, saves the user info, and either opens the main screen or shows a profile prompt
 * whose buttons get this activity. A return with REQUEST_PROFILE also opens the main screen, and
 * openMain lets other classes trigger it.
 */
package com.rentafen.androidapp.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.workdatas.GetMyInfo;
import com.rentafen.androidapp.business.workdatas.Login;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.util.MD5;
import com.rentafen.androidapp.util.Util;

import unnamed.LoginProfileClickListener;
import unnamed.LoginSkipClickListener;

public class LoginActivity extends BaseActivity implements ResponseListener {

    private EditText mUsernameEdit;
    private EditText mPasswordEdit;

    /**
     * onActivityResult opens the main screen for this request code whatever the result code is.
     */
    private final static int REQUEST_PROFILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initViews();
    }

    private void initViews() {
        setTitle("登录");
        mUsernameEdit = (EditText) findViewById(R.id.editUserName);
        mPasswordEdit = (EditText) findViewById(R.id.editPassword);
    }

    private void login() {
        // Only emptiness is checked here; there is no format rule for the username or the
        // password.
        if (mUsernameEdit.getText().toString().length() <= 0) {
            Util.showToast("请输入用户名");
        } else if (mPasswordEdit.getText().toString().length() <= 0) {
            Util.showToast("请输入密码");
        } else {
            showProgressDlg("用户登录");
            String jpushid = App.setting.getJPushRegistrationId();
            String username = mUsernameEdit.getText().toString();
            // The request carries the MD5 hash of the typed password, not the text itself.
            String password = MD5.generateMD5(mPasswordEdit.getText().toString());

            NetUtil.executePostRequest(
                    new Login(jpushid, username, password, Constant.DEVICE_TYPE_ANDROID), this);
        }
    }

    private void fetchMyInfo() {
        // Reads the access token that the Login response just stored, so it must run after that
        // save.
        NetUtil.executePostRequest(new GetMyInfo(App.setting.getAccessToken()), this);
    }

    /**
     * Gives code outside this class a way to run the private startMainActivity.
     */
    public static void openMain(LoginActivity activity) {
        activity.startMainActivity();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, RentafenActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so pressing back from the main screen does not
        // return here.
        finish();
    }

    public void onClick(View view) {
        // intent stays null for confirm and back, so only the register and forgot-password cases
        // start a screen, and login stays open underneath them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btnConfirm:
                login();
                break;
            case R.id.btnRegist:
                intent = new Intent(this, RegistActivity.class);
                break;
            case R.id.btnForgetPassword:
                intent = new Intent(this, ForgetPasswordActivity.class);
                break;
            case R.id.btnBack:
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showProfilePrompt() {
        String msg = getResources().getString(R.string.formtext_profile_prompt);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new LoginProfileClickListener(this));
        builder.setNegativeButton("跳过", new LoginSkipClickListener(this));
        // The dialog cannot be dismissed, so the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PROFILE) {
            // resultCode and data are ignored, so any return with this request code leads to the
            // main screen.
            startMainActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void response(int code, RequestBase request) {
        closeProgressDlg();
        if (request != null) {
            if (request instanceof Login) {
                final Login loginRequest = (Login) request;
                // The token and expiry are saved before fetchMyInfo, which reads the token back
                // from settings.
                App.setting.setAccessToken(loginRequest.data.access_token);
                App.setting.setExpiresIn(loginRequest.data.expires_in);
                Util.showToast("登录成功");
                fetchMyInfo();
            } else if (request instanceof GetMyInfo) {
                final GetMyInfo myinfoRequest = (GetMyInfo) request;
                // The status is set to logged in before the profile check, so both branches leave
                // the user logged in.
                App.setting.setStatus(Constant.STATUS_LOGIN);
                App.setting.setUserInfo(myinfoRequest.data);
                // PROFILE_OK is stored only when checkProfile passes; otherwise the prompt decides
                // what happens next.
                if (Util.checkProfile(myinfoRequest.data)) {
                    App.setting.setProfileStatus(Constant.PROFILE_OK);
                    startMainActivity();
                } else {
                    showProfilePrompt();
                }
            }
        }
    }
}
