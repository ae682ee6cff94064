/*
 * Lets the signed-in user change their password. The commit button runs local checks in order and
 * stops at the first failure with a toast. Only when every check passes are the three entries
 * hashed with MD5 and sent, with the stored access token, as a ModifyMyPassword request. Its reply
 * arrives in response, which closes the screen.
 */
package com.rentafen.androidapp.ui.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.ModifyMyPassword;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.util.MD5;
import com.rentafen.androidapp.util.Util;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements
        ResponseListener {

  private EditText originalPasswordEdit;
  private EditText newPasswordEdit;
  private EditText confirmPasswordEdit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.change_aassword_activity);
    initViews();

  }

  private void initViews() {
    setTitle("修改密码");

    originalPasswordEdit = (EditText) findViewById(R.id.editOriginalPassword);
    newPasswordEdit = (EditText) findViewById(R.id.editNewPassword);
    confirmPasswordEdit = (EditText) findViewById(R.id.editConfirmPassword);
  }

  // 点击事件
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnCommit :
        commitPasswordChange();
        break;
      case R.id.btnBack :
        finish();
        break;
      default :
        break;
    }
  }

  /**
   * Checks run in order: original, new and confirm must be non-empty, then confirm must equal new,
   * compared as plain text before hashing. For example, new "abc" with confirm "abd" stops at the
   * mismatch toast and nothing is sent.
   */
  private void commitPasswordChange() {
    if (originalPasswordEdit.getText().toString().length() == 0) {
      Util.showToast("请填写原始密码");
    } else if (newPasswordEdit.getText().toString().length() == 0) {
      Util.showToast("请填写新密码");
    } else if (confirmPasswordEdit.getText().toString().length() == 0) {
      Util.showToast("请填写确认密码");
    } else if (!confirmPasswordEdit.getText().toString()
            .equals(newPasswordEdit.getText().toString())) {
      Util.showToast("确认密码不正确，请重新输入");
    } else {
      // All three values go out only as MD5 digests; the raw text stays in the fields.
      String originalPassword = MD5.generateMD5(originalPasswordEdit.getText()
              .toString());
      String newPassword = MD5
              .generateMD5(newPasswordEdit.getText().toString());
      String confirmPassword = MD5.generateMD5(confirmPasswordEdit.getText()
              .toString());

      NetUtil.executePostRequest(new ModifyMyPassword(App.setting
              .getAccessToken(), originalPassword, newPassword, confirmPassword),
              this);
    }
  }

  @Override
  public void response(int statusCode, RequestBase request) {
    // Any ModifyMyPassword reply passed here shows the success toast and closes the screen; other
    // request types are ignored.
    if (request != null && (request instanceof ModifyMyPassword)) {
      Util.showToast("修改成功");
      finish();
    }
  }

}
