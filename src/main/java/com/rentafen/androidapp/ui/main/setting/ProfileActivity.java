/*
 * Collects the user's real name, ID number, bank details and email and saves them as the profile.
 * On creation it prefills the real name from the stored user info and posts a QueryBanksName
 * request. The bank list that request returns feeds a drop-down that is rebuilt on each tap of the
 * bank row, and the choice made there goes to ProfileItemClickListener. Submitting validates the
 * form and posts UpdateProfile; when that reply arrives, response marks the profile complete and
 * copies the form into the stored user info before closing. The static accessors give code outside
 * the class access to private fields.
 */
package com.rentafen.androidapp.ui.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.app.Constant;
import com.rentafen.androidapp.business.userinfo.MyInfo;
import com.rentafen.androidapp.business.workdatas.QueryBanksName;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.UpdateProfile;
import com.rentafen.androidapp.business.workdatas.response.ResponseListener;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.ui.views.PopMenu;
import com.rentafen.androidapp.util.Util;

import java.util.List;

import unnamed.ProfileItemClickListener;

/**
 * 个人信息
 */
public class ProfileActivity extends BaseActivity implements ResponseListener {

  private EditText realNameEdit;
  private EditText idCardEdit;
  /**
   * The selected bank name, set through setBankName. Null means no bank has been picked, which
   * submitProfile treats as missing.
   */
  private String bankName;
  private TextView bankNameView;

  private EditText bankOpenEdit;
  private EditText bankAccountEdit;
  private EditText emailEdit;

  /**
   * Stays null until the QueryBanksName reply arrives; while it is null, tapping the bank row does
   * nothing.
   */
  private List<String> bankNames = null;

  private PopMenu bankMenu;

  public static TextView getBankNameView(ProfileActivity activity) {
    return activity.bankNameView;
  }

  public static void setBankName(ProfileActivity activity, String bankName) {
    activity.bankName = bankName;
  }

  public static String getBankName(ProfileActivity activity) {
    return activity.bankName;
  }

  public static List<String> getBankNames(ProfileActivity activity) {
    return activity.bankNames;
  }

  public static PopMenu getBankMenu(ProfileActivity activity) {
    return activity.bankMenu;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile_activity);
    initViews();

  }

  private void initViews() {
    setTitle("完善个人信息");

    MyInfo userInfo = App.setting.getUserInfo();

    realNameEdit = (EditText) findViewById(R.id.editRealName);
    // Only a non-empty stored name is copied in; the other fields are not prefilled here.
    if (userInfo.realName != null && userInfo.realName.length() > 0) {
      realNameEdit.setText(userInfo.realName);
    }

    idCardEdit = (EditText) findViewById(R.id.editIdcard);
    bankNameView = (TextView) findViewById(R.id.tvBankName);
    bankOpenEdit = (EditText) findViewById(R.id.editBankOpen);
    bankAccountEdit = (EditText) findViewById(R.id.editBankAccount);
    emailEdit = (EditText) findViewById(R.id.editEmail);

    bankMenu = new PopMenu(this);
    // 加载
    loadBankNames();
  }

  /**
   * 加载银行列表
   */
  private void loadBankNames() {
    NetUtil.executePostRequest(
            new QueryBanksName(App.setting.getAccessToken()), this);
  }

  // 点击事件
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnCommit :
        submitProfile();
        break;
      case R.id.layBankName :
        if (bankNames != null) {
          // A new menu is built on each tap, so it always lists the current bankNames.
          bankMenu = new PopMenu(this);
          bankMenu.addItems(bankNames
                  .toArray(new String[bankNames.size()]));
          bankMenu.setOnItemClickListener(bankItemClickListener);
          bankMenu.showAsDropDownForBelow(bankNameView);
        }
        break;

      case R.id.btnBack :
        finish();
        break;
      default :
        break;
    }
  }

  /**
   * 选择银行弹出事件
   */
  private AdapterView.OnItemClickListener bankItemClickListener = new ProfileItemClickListener(this);

  private void submitProfile() {
    boolean hasBankInfo = false;

    if (realNameEdit.getText().toString().length() == 0) {
      Util.showToast("请填写真实姓名");
    } else if (idCardEdit.getText().toString().length() == 0) {
      Util.showToast("请填写省份证号码");
    } else {
      // Any one of bank name, branch or account counts as bank info. If none of them is given, the
      // user is told to fill in the transfer details.
      if (bankName != null
              || bankOpenEdit.getText().toString().length() > 0
              || bankAccountEdit.getText().toString().length() > 0) {
        hasBankInfo = true;
      }

      if (!hasBankInfo) {
        Util.showToast("请填写银行转账信息");
      } else {
        // This branch is reached only when bank info is present, so all three bank fields end up
        // required. For example, a chosen bank with an empty branch stops at the branch toast.
        if (hasBankInfo && bankName == null) {
          Util.showToast("请选择银行名称");
        } else if (hasBankInfo && bankOpenEdit.getText().toString().length() == 0) {
          Util.showToast("请填写开户行");
        } else if (hasBankInfo
                && bankAccountEdit.getText().toString().length() == 0) {
          Util.showToast("请填写银行账号");
        } else if (emailEdit.getText().toString().length() == 0) {
          Util.showToast("请填写电子邮箱");
        } else if (!Util.isEmail(emailEdit.getText().toString())) {
          Util.showToast("请填写正确的电子邮箱");
        } else {
          String realName = realNameEdit.getText().toString();
          String idcard = idCardEdit.getText().toString();
          String bankOpen = null;
          String bankAccount = null;
          if (hasBankInfo) {
            bankOpen = bankOpenEdit.getText().toString();
            bankAccount = bankAccountEdit.getText().toString();
          }
          String email = emailEdit.getText().toString();

          NetUtil.executePostRequest(new UpdateProfile(App.setting
                  .getAccessToken(), realName, idcard, null, bankName,
                  bankOpen, bankAccount, email), this);
        }
      }
    }
  }

  @Override
  public void response(int statusCode, RequestBase request) {
    if (request != null) {
      // A null data list keeps the bank row inactive, because onClick checks bankNames for null.
      if (request instanceof QueryBanksName) {
        QueryBanksName banks = (QueryBanksName) request;
        bankNames = banks.data;
      } else if (request instanceof UpdateProfile) {
        Util.showToast("修改成功");
        // Marks the profile complete before the stored user info is updated.
        App.setting.setProfileStatus(Constant.PROFILE_OK);
        // The stored user info, which the other screens show, takes the saved profile.
        MyInfo userInfo = App.setting.getUserInfo();
        // The values are read from the fields when the reply arrives, not when the request was
        // built; the email is not copied here.
        userInfo.realName = realNameEdit.getText().toString();
        userInfo.IDNumber = idCardEdit.getText().toString();
        userInfo.bankname = bankName;
        userInfo.bankaddress = bankOpenEdit.getText().toString();
        userInfo.bankNo = bankAccountEdit.getText().toString();
        App.setting.setUserInfo(userInfo);
        finish();
      }
    }
  }
}
