/*
 * Dialog button handler for the settings fragment. Any button press only dismisses the dialog and
 * changes no setting.
 */
package unnamed;

import android.content.DialogInterface;

import com.rentafen.androidapp.ui.main.fragments.SettingFragment;

public class SettingDismissListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    public SettingDismissListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
