/*
 * Handles the reset and save buttons of SetPasswordActivity, working on the pattern that
 * SetPasswordCompleteListener stored through setPassword.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.lockpattern.locus.SetPasswordActivity;
import com.rentafen.androidapp.ui.lockpattern.util.StringUtil;
import com.rentafen.androidapp.util.Util;

public class SetPasswordClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    public SetPasswordClickListener(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnReset:
                // Reset clears the stored pattern and the drawn one, then calls resetPassWord with
                // whatever getPassword now returns.
                SetPasswordActivity.setPassword(this.activity, null);
                SetPasswordActivity.getPasswordView(this.activity).clearPassword();
                SetPasswordActivity.getPasswordView(this.activity).resetPassWord(SetPasswordActivity.getPassword(this.activity));
                break;
            case R.id.btnSave:
                // Save succeeds only for a non-empty pattern: it goes to resetPassWord before the
                // view is cleared, then the activity returns RESULT_OK.
                if (StringUtil.isNotEmpty(SetPasswordActivity.getPassword(this.activity))) {
                    SetPasswordActivity.getPasswordView(this.activity).resetPassWord(SetPasswordActivity.getPassword(this.activity));
                    SetPasswordActivity.getPasswordView(this.activity).clearPassword();
                    Util.showToast("");
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                } else {
                    SetPasswordActivity.getPasswordView(this.activity).clearPassword();
                    // An empty pattern only clears the view and shows a toast saying the password
                    // cannot be empty; the activity stays open.
                    Util.showToast("密码不能为空,请输入密码.");
                }
                break;
            default:
                break;
        }
    }
}
