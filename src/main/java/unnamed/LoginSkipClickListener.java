/*
 * Dialog button handler on the login screen. For any button index it dismisses the dialog, then
 * calls LoginActivity.openMain on the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.rentafen.androidapp.ui.login.LoginActivity;

public class LoginSkipClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    public LoginSkipClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginActivity.openMain(this.activity);
    }
}
