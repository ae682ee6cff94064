/*
 * Handles a dialog button by dismissing the dialog and opening ProfileActivity for a result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.setting.ProfileActivity;

public class LoginProfileClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    public LoginProfileClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, ProfileActivity.class);
        // Request code 1 is what the login activity's onActivityResult receives; the pressed
        // button is not checked.
        this.activity.startActivityForResult(intent, 1);
    }
}
