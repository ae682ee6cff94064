/*
 * Receives the result of a Umeng update check and shows the settings screen's new-version prompt
 * only when the status is 0, hiding it for any other status.
 */
package unnamed;

import android.view.View;

import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UpdateReturnedListener implements UmengUpdateListener {

    final SettingFragment fragment;

    public UpdateReturnedListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // 0: 有新版本
        if (updateStatus == 0) {
            SettingFragment.getNewVersionPrompt(this.fragment).setVisibility(View.VISIBLE);
        } else {
            // Every nonzero status hides the prompt, so a prompt shown by an earlier check is
            // cleared.
            SettingFragment.getNewVersionPrompt(this.fragment).setVisibility(View.GONE);
        }
    }
}
