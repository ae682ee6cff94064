/*
 * Checks a drawn lock pattern for LoginActivity: a match sets RESULT_OK and finishes, and a miss
 * increments the activity's fail count.
 */
package unnamed;

import android.app.Activity;

import com.rentafen.androidapp.ui.lockpattern.locus.LocusPassWordView;
import com.rentafen.androidapp.ui.lockpattern.locus.LoginActivity;
import com.rentafen.androidapp.util.Util;

public class LoginCompleteListener implements LocusPassWordView.OnCompleteListener {

    final LoginActivity activity;

    public LoginCompleteListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(String mPassword) {
        if (LoginActivity.getPasswordView(this.activity).verifyPassword(mPassword)) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            LoginActivity.setFailCount(this.activity, LoginActivity.getFailCount(this.activity) + 1);

            // Misses one and two show a toast and clear the pattern; the third finishes with no
            // result set, so the caller sees the default RESULT_CANCELED.
            if (LoginActivity.getFailCount(this.activity) < 3) {
                Util.showToast("");
                LoginActivity.getPasswordView(this.activity).clearPassword();
            } else {
                this.activity.finish();
            }
        }
    }
}
