/*
 * Runnable that sets the settings lock switch to the lock state stored in App.setting. This brings
 * the switch back in line with the saved value.
 */
package unnamed;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;

public class SwitchResetRunnable implements Runnable {

    final SettingFragment fragment;

    public SwitchResetRunnable(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void run() {
        SettingFragment.getLockSwitch(this.fragment).setSwitchStatus(App.setting.getLockOnOff());
    }
}
