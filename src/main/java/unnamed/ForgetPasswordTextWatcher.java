/*
 * Text watcher for the forgot-password screen. After every edit it sets the delete button's
 * visibility from the length of the activity's phone field, not from the Editable passed in. The
 * other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rentafen.androidapp.ui.login.ForgetPasswordActivity;

public class ForgetPasswordTextWatcher implements TextWatcher {

    final ForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 有输入时显示清除按钮
        if (ForgetPasswordActivity.getPhoneEdit(this.activity).length() > 0) {
            ForgetPasswordActivity.getDeleteButton(this.activity).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            ForgetPasswordActivity.getDeleteButton(this.activity).setVisibility(View.GONE);
        }
    }
}
