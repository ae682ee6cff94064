package com.rentafen.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs that begin on the main screen's tabs, signed out or signed in as the seed user. */
public abstract class TabJobTestBase extends ServerTestBase {

    private static final int[] TABS = {R.id.tab_btn1, R.id.tab_btn2, R.id.tab_btn3, R.id.tab_btn4};

    protected ActivityController<RentafenActivity> main;

    /** The main screen as the launcher opens it, with the network up. */
    protected RentafenActivity openMain() {
        main = Robolectric.buildActivity(RentafenActivity.class).setup();
        networkUp();
        return main.get();
    }

    /** Logs in as the seed user and returns to the main screen. */
    protected RentafenActivity logInToMain() {
        if (main == null) openMain();
        return backToMain(logIn(SEED_MOBILE, SEED_PASSWORD));
    }

    /** The log-in screen brings the (singleTask) main screen back, which rebuilds its tabs. */
    protected RentafenActivity backToMain(LoginActivity login) {
        main.newIntent(shadowOf(login).getNextStartedActivity());
        networkUp();
        return main.get();
    }

    /** Taps a tab and returns its page. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T tab(int index) {
        main.get().findViewById(TABS[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.tabpager);
        return (T) ((RentafenActivity.SubPagerAdapter) pager.getAdapter()).getFragments().get(index);
    }

    /** The class name of the activity that the given one started last. */
    protected static String startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
