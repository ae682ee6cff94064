/*
 * Starts the app from the launcher intent that the manifest declares and follows it into the main
 * screen. After three seconds of main-looper time the splash must have started the main activity
 * and must be finishing. The main screen's pager must then hold four pages, and each of the four
 * tab buttons selects its own page.
 */
package com.rentafen.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ServerTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class AppStartActivityTest extends ServerTestBase {

    @Test
    public void launcherFadesOutToMainScreenWithFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();

        // the splash waits, fades out, then opens the main screen (the gesture lock is off)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the intent is taken from the splash, and the main activity is built from it here,
        // because Robolectric records started activities without launching them.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RentafenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the captured intent gives the main screen the same extras the splash put
        // in.
        RentafenActivity main = Robolectric.buildActivity(RentafenActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.tabpager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] tabs = {R.id.tab_btn1, R.id.tab_btn2, R.id.tab_btn3, R.id.tab_btn4};
        // Tabs are clicked from last to first so that each click changes the page; starting at the
        // first tab would check a page that is already shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }
    }
}
