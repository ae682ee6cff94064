/*
 * Checks the JPush wiring against the test server. Logging in must upload the registration ID that
 * the push SDK stored. The report call must succeed with the app's configured key pair, while the
 * same two values passed in swapped order are refused with HTTP 401.
 */
package com.rentafen.androidapp.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ServerTestBase;
import com.rentafen.androidapp.app.App;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.report.ReportClient;
import unnamed.ReportThread;

public class PushTest extends ServerTestBase {

    @Test
    public void logInSendsTheRegistrationIdThatThePushSdkBroadcast() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        String registrationId = App.setting.getJPushRegistrationId();
        assertNotNull(registrationId);
        // The server keeps the ID under the mobile number, so equality shows that the log-in
        // request carried it.
        assertEquals(registrationId, server.registerId(SEED_MOBILE));
    }

    @Test
    public void reportCallIsAnsweredForTheAppsKeyPairOnly() throws Exception {
        // Joining the thread makes sure its reply has been logged before the log is read.
        ReportThread report = new ReportThread();
        report.start();
        report.join();
        // The first entry under this tag holds the reply body, and the assertion message prints
        // the whole entry on failure.
        String logged = ShadowLog.getLogsForTag("JPushAppClient").get(0).msg;
        assertTrue(logged, logged.contains("\"msg_id\":123456789,\"android_received\":0"));

        // the app key and master secret in the wrong order are refused
        String appKey = RuntimeEnvironment.getApplication().getString(R.string.jpush_app_key);
        String secret = RuntimeEnvironment.getApplication().getString(R.string.jpush_master_secret);
        try {
            // This call must throw, so reaching the next line means the server accepted the
            // swapped pair.
            new ReportClient(appKey, secret).getReceiveds("123456789");
            throw new AssertionError("not refused");
        } catch (APIRequestException e) {
            assertEquals(401, e.getStatus());
        }
    }
}
