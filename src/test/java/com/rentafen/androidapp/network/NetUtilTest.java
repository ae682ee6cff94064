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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NetUtilTest extends ServerTestBase {

    private RequestBase reply;
    private boolean answered;

    private void send(RequestBase request) {
        answered = false;
        NetUtil.executePostRequest(request, (code, object) -> {
            reply = object;
            answered = true;
        });
        waitFor(() -> answered);
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginReturnsToken() {
        send(new Login(null, "13800138000", MD5.generateMD5("123456"), "3"));
        Login login = (Login) reply;
        assertEquals("0", login.responseCode);
        assertTrue(login.data.access_token.length() > 0);
    }

    @Test
    public void wrongPasswordReportsNullAndShowsServerMessage() {
        send(new Login(null, "13800138000", MD5.generateMD5("wrong"), "3"));
        assertNull(reply);
        waitForToast("密码错误");
    }

    @Test
    public void badTokenBroadcastsAndReportsNull() {
        send(new GetMyInfo("no-such-token"));
        assertNull(reply);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "INTENT_ACTION_IS_BAD_TOKEN".equals(i.getAction())));
    }

    @Test
    public void replyThatIsNotJsonReportsNullAndShowsIt() {
        answered = false;
        new ResponseHandler("GetMyInfo", (code, object) -> {
            reply = object;
            answered = true;
        }).onSuccess(200, null, "<html>busy</html>".getBytes());
        assertTrue(answered);
        assertNull(reply);
        waitForToast("json格式错误\n<html>busy</html>");
    }
}
