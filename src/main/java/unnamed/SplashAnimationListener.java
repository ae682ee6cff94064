/*
 * Reacts only to the end of the start screen's animation: the layout is hidden, then
 * App.setting.getLockOnOff() chooses the login activity when true and the main activity otherwise.
 * Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.AppStartActivity;

public class SplashAnimationListener implements Animation.AnimationListener {

    final AppStartActivity activity;

    public SplashAnimationListener(AppStartActivity appStartActivity) {
        this.activity = appStartActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) { // 动画结束

        AppStartActivity.getLayout(activity).setVisibility(View.GONE);
        // The lock setting is read when the animation ends, not when it starts.
        if (App.setting.getLockOnOff()) {
            AppStartActivity.callStartLoginActivity(this.activity);
        } else {
            AppStartActivity.callStartMainActivity(this.activity);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
