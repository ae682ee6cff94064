/*
 * Lock switch listener for settings. Turning the switch on enables nothing yet; it opens
 * SetPasswordActivity. Turning it off writes false to App.setting at once.
 */
package unnamed;

import android.content.Intent;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.lockpattern.locus.SetPasswordActivity;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.rentafen.androidapp.ui.views.SwitchView;

public class LockSwitchListener implements SwitchView.OnSwitchChangeListener {

    final SettingFragment fragment;

    public LockSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onSwitchChanged(boolean on) {
        if (on) {
            // 设置好手势密码后才开启（SettingFragment.onActivityResult 请求码 1）
            SettingFragment.getLockSwitch(this.fragment).setSwitchStatus(false);
            Intent intent = new Intent(this.fragment.getActivity(), SetPasswordActivity.class);
            // Started from the fragment, so the result returns to the fragment's onActivityResult.
            this.fragment.startActivityForResult(intent, 1);
        } else {
            App.setting.setLockOnOff(false);
        }
    }
}
