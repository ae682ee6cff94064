/*
 * Wraps one call to AppStartActivity.callStartFadeOutAnimation for a given activity as a Runnable,
 * so the call can be posted or delayed.
 */
package unnamed;

import com.rentafen.androidapp.ui.AppStartActivity;

public class AppStartTask implements Runnable {

    final AppStartActivity activity;

    public AppStartTask(AppStartActivity appStartActivity) {
        this.activity = appStartActivity;
    }

    @Override
    public void run() {
        AppStartActivity.callStartFadeOutAnimation(this.activity);
    }
}
