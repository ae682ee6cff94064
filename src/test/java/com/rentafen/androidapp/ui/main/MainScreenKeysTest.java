/*
 * Sends key presses to the main screen. The right arrow moves the tab pager, and two back presses,
 * the first showing a toast, close the screen. The toast's threads are found by scanning the stack
 * of every live thread for a ToastTask frame. The test then checks that those threads end once the
 * toast is over.
 */
package com.rentafen.androidapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.rentafen.androidapp.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MainScreenKeysTest extends MainScreenTestBase {

    /**
     * Sends down then up, then drains the main looper so work the key handler posted has run
     * before the caller checks.
     */
    private static void press(RentafenActivity main, int key) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The threads that Util.showToast started and that still run. */
    private static Set<Thread> toastThreads() {
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            // A thread counts while a ToastTask frame is anywhere on its stack, not only at the
            // top.
            if (Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals("unnamed.ToastTask"))) {
                threads.add(thread);
            }
        });
        return threads;
    }

    @Test
    public void arrowKeysReachTheTabsAndBackTwiceExits() throws InterruptedException {
        RentafenActivity main = openMain();
        press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.tabpager)).getCurrentItem());

        // Toast threads from earlier tests may still run; this snapshot lets removeAll keep only
        // those the back press started.
        Set<Thread> earlier = toastThreads();
        press(main, KeyEvent.KEYCODE_BACK);
        waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());

        // the toast's thread ends once the toast is over
        Set<Thread> toast = toastThreads();
        toast.removeAll(earlier);
        assertFalse(toast.isEmpty());
        // Advances the main looper's clock four seconds so the toast's time runs out, then gives
        // each thread up to ten seconds to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (Thread thread : toast) {
            thread.join(10000);
            assertFalse("the toast's thread still runs", thread.isAlive());
        }
    }
}
