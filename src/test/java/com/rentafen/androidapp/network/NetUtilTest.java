/*
 * Sends the app's requests through NetUtil to the test server and checks how replies become
 * results. A good log-in yields a token. A wrong password, a bad token and a body that is not JSON
 * each hand the callback null, and each leaves a trace in a toast or a broadcast.
 */
package com.rentafen.androidapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rentafen.androidapp.ServerTestBase;
import com.rentafen.androidapp.business.workdatas.GetMyInfo;
import com.rentafen.androidapp.business.workdatas.Login;
import com.rentafen.androidapp.business.workdatas.RequestBase;
import com.rentafen.androidapp.business.workdatas.response.ResponseHandler;
import com.rentafen.androidapp.util.MD5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class NetUtilTest extends ServerTestBase {

    @Test
    public void loginReturnsToken() {
        // The password goes out as its MD5 hash, the same form the app sends.
        Login login = send(new Login(null, SEED_MOBILE, MD5.generateMD5(SEED_PASSWORD), "3"));
        // A response code of "0" marks success.
        assertEquals("0", login.responseCode);
        assertTrue(login.data.access_token.length() > 0);
    }

    @Test
    public void wrongPasswordReportsNullAndShowsServerMessage() {
        assertNull(send(new Login(null, SEED_MOBILE, MD5.generateMD5("wrong"), "3")));
        waitForToast("密码错误");
    }

    @Test
    public void badTokenBroadcastsAndReportsNull() {
        assertNull(send(new GetMyInfo("no-such-token")));
        // Robolectric records every broadcast the application sent, so the check finds the
        // bad-token action wherever it falls in the list.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "INTENT_ACTION_IS_BAD_TOKEN".equals(i.getAction())));
    }

    @Test
    public void replyThatIsNotJsonReportsNullAndShowsIt() {
        RequestBase[] reply = {new GetMyInfo(null)};
        // The handler is driven directly with status 200 and an HTML body, so no server is
        // involved; reply starts non-null, so the null assertion proves that the callback cleared
        // it.
        new ResponseHandler("GetMyInfo", (code, object) -> reply[0] = object).onSuccess(200, null, "<html>busy</html>".getBytes());
        assertNull(reply[0]);
        waitForToast("json格式错误\n<html>busy</html>");
    }
}
