package com.rentafen.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs that begin on the main screen's tabs, signed out or signed in as the seed user. */
public abstract class TabJobTestBase extends ServerTestBase {

    private static final int[] TABS = {R.id.tab_btn1, R.id.tab_btn2, R.id.tab_btn3, R.id.tab_btn4};

    protected ActivityController<RentafenActivity> main;

    @After
    public void dropPendingRequests() {
        NetUtil.clean();
    }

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

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The class name of the activity that the given one started last. */
    protected static String startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Scrolls a pull-to-refresh list to its end, then drags it further up, as a finger does. */
    protected static void pullUp(View pull) {
        ListView list = (ListView) pull.findViewById(android.R.id.list);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(list.getHeight());
        drag(pull, -1);
    }

    /** Scrolls a pull-to-refresh list to its top, then drags it further down. */
    protected static void pullDown(View pull) {
        ((ListView) pull.findViewById(android.R.id.list)).setSelection(0);
        drag(pull, 1);
    }

    private static void drag(View view, int direction) {
        shadowOf(Looper.getMainLooper()).idle();
        float from = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 10,
                    from + direction * step * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, from + direction * 240, 0));
    }

    /** Sends one of the app's requests as the app does and returns the reply (null on failure). */
    @SuppressWarnings("unchecked")
    protected static <T extends RequestBase> T send(T request) {
        RequestBase[] reply = new RequestBase[1];
        AtomicBoolean answered = new AtomicBoolean();
        NetUtil.executePostRequest(request, (code, object) -> {
            reply[0] = object;
            answered.set(true);
        });
        waitFor(answered::get);
        return (T) reply[0];
    }
}
