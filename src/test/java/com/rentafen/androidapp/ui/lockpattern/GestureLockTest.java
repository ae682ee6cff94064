/*
 * Drives the gesture lock end to end: turning it on from the settings tab by drawing and saving a
 * pattern, unlocking at the next start, turning it off, refusing a save after a reset, and closing
 * the app after three wrong patterns. The helpers draw on the 3x3 view with synthetic touch
 * events, start the app from its launcher intent, and pass the lock screen's result back to the
 * splash by hand, because Robolectric neither opens started activities nor returns their results.
 * The field asked carries the lock screen's intent from lockScreen to closed, so a test must call
 * those two in that order.
 */
package com.rentafen.androidapp.ui.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.AccountTestBase;
import com.rentafen.androidapp.ui.AppStartActivity;
import com.rentafen.androidapp.ui.lockpattern.locus.LoginActivity;
import com.rentafen.androidapp.ui.lockpattern.locus.SetPasswordActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class GestureLockTest extends AccountTestBase {

    /**
     * Dots 0, 1, 2, 5 and 8 run along the top row and then down the right column, and the setting
     * stores them as the digit string 01258.
     */
    private static final int[] PATTERN = {0, 1, 2, 5, 8};

    private Intent asked;

    /** Draws through the given dots (0..8, row by row) of the 3x3 pattern view with one finger. */
    private static void draw(Activity activity, int... dots) {
        View view = activity.findViewById(R.id.locusPassWord);
        // The grid is taken as the largest centred square, so in a view wider than tall the side
        // equals the height and the margin falls only left and right.
        float side = Math.min(view.getWidth(), view.getHeight());
        float left = (view.getWidth() - side) / 2, top = (view.getHeight() - side) / 2;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Each dot sits at the centre of its cell: for dot 5 the column is 5 % 3 = 2 and the
            // row is 5 / 3 = 1, so x = left + side/3 * 2.5 and y = top + side/3 * 1.5.
            float x = left + side / 3 * (dots[i] % 3 + 0.5f);
            float y = top + side / 3 * (dots[i] / 3 + 0.5f);
            // The first dot puts the finger down and later dots move it, with event times one
            // millisecond apart from the same down time.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, x, y, 0));
            // The finger lifts at the last dot, which ends the gesture.
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Starts the app from its launcher activity and lets the splash run out. */
    private static AppStartActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();
        // Three seconds of looper time lets the splash's wait and fade run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Opens the gesture lock screen that the start asked for. */
    private LoginActivity lockScreen(AppStartActivity splash) {
        asked = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
    }

    /** Hands the lock screen's result back to the start, as Android does when it closes. */
    private void closed(AppStartActivity splash, LoginActivity lock) {
        assertTrue(lock.isFinishing());
        // The result goes back with the very intent that started the lock screen, with the lock's
        // result code and no data.
        shadowOf(splash).receiveResult(asked, shadowOf(lock).getResultCode(), null);
    }

    @Test
    public void turnOnUnlockAtStartAndTurnOff() {
        RentafenActivity main = mainScreenAt(3);
        click(main, R.id.switchview);
        // The switch starts the set-password screen, which is built from the captured intent so
        // that its result can later be handed back to main.
        Intent request = shadowOf(main).getNextStartedActivity();
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, request).setup().get();
        draw(set, PATTERN);
        click(set, R.id.btnSave);
        assertTrue(set.isFinishing());
        assertEquals("01258", App.setting.getLockPassword());
        shadowOf(main).receiveResult(request, shadowOf(set).getResultCode(), null);
        // The on state is checked only after main has received the set screen's result.
        assertTrue(App.setting.getLockOnOff());

        AppStartActivity splash = startApp();
        LoginActivity lock = lockScreen(splash);
        draw(lock, PATTERN);
        closed(splash, lock);
        // After a correct pattern the splash goes on to the main screen.
        main = next(splash, RentafenActivity.class);

        click(main, R.id.tab_btn4);
        // This main screen is a new instance, so the settings tab is selected again before the
        // switch is tapped a second time, which turns the lock off.
        click(main, R.id.switchview);
        assertFalse(App.setting.getLockOnOff());
        // A fresh start then goes straight to the main screen, with no lock screen in between.
        assertEquals(RentafenActivity.class.getName(),
                shadowOf(startApp()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeWrongPatternsCloseTheApp() {
        App.setting.setLockPassword("01258"); // the pattern 0-1-2-5-8 saved before
        App.setting.setLockOnOff(true);
        AppStartActivity splash = startApp();
        LoginActivity lock = lockScreen(splash);
        // Two wrong patterns leave the lock screen open; the third is the saved pattern without
        // its last dot, and it closes the screen.
        draw(lock, 0, 3, 6);
        draw(lock, 2, 4, 6);
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        closed(splash, lock);
        // After the third failure the splash finishes without starting any further screen.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void saveWithoutPatternIsRefused() {
        RentafenActivity main = mainScreenAt(3);
        click(main, R.id.switchview);
        SetPasswordActivity set = next(main, SetPasswordActivity.class);
        draw(set, PATTERN);
        // Reset clears the drawn pattern, so the save that follows has nothing to store.
        click(set, R.id.btnReset);
        click(set, R.id.btnSave);
        waitForToast("密码不能为空,请输入密码.");
        assertFalse(set.isFinishing());
        // Neither setting changes: the pattern stays null and the lock stays off.
        assertNull(App.setting.getLockPassword());
        assertFalse(App.setting.getLockOnOff());
    }
}
