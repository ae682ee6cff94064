/*
 * Checks that a request rejected for an unknown token logs the user out. The log-in screen starts,
 * the token is cleared, and the main screen returns to its first tab with the logged-out message.
 * Restarting the server drops the token that the earlier log-in created.
 */
package com.rentafen.androidapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.AccountTestBase;
import com.rentafen.androidapp.ui.login.LoginActivity;

import org.junit.Test;

public class BadTokenTest extends AccountTestBase {

    @Test
    public void expiredTokenClearsUserAndOpensLogIn() throws Exception {
        RentafenActivity main = loggedInAt(2);
        // the server restarts and no longer knows the token; the tab's next request meets "5001"
        server.stop();
        startServer();
        networkUp();
        // Polls until the main screen has started any activity; getNextStartedActivity below then
        // takes it off the queue.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertNull(App.setting.getAccessToken());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.tabpager)).getCurrentItem());
        // the user is logged out, not unknown
        assertEquals(1, App.setting.getStatus());
        assertEquals("还未登录", ((TextView) main.findViewById(R.id.tvLoginMessage)).getText().toString());
    }
}
