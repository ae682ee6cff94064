package com.rentafen.androidapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.network.NetUtil;
import com.rentafen.androidapp.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs each test against a fresh stand-in server on the address that R.string.server_url names. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /** The stand-in server's seed user (stubs/server/data.json): complete profile, a balance. */
    protected static final String SEED_MOBILE = "13800138000";
    protected static final String SEED_PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        server = StubServer.start(port, Paths.get("stubs/server/data.json"));
    }

    /** Drops what the screens left pending or loaded, as the app does on exit. */
    @After
    public void stopServer() {
        NetUtil.clean();
        App.protocolList = null;
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app waits for a reply. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the toast that Util.showToast shows from its own thread. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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
    /** Starts the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in on the log-in screen as its user does, until the app holds the session. */
    protected static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUserName)).setText(mobile);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> App.setting.getStatus() == 2);
        return login;
    }

    /** The network state Android hands receivers once they register; the tabs load on it. */
    protected static void networkUp() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
