/*
 * Confirm handler for the settings logout dialog. It dismisses the dialog first, then calls
 * SettingFragment.logout on the stored fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.rentafen.androidapp.ui.main.fragments.SettingFragment;

public class LogoutConfirmClickListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    public LogoutConfirmClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingFragment.logout(this.fragment);
    }
}
