/*
 * Checks that log-out asks first: cancelling the dialog changes nothing, while confirming sets
 * status 1, clears the token and stored mobile, and closes the main screen.
 */
package com.rentafen.androidapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.AccountTestBase;

import org.junit.Test;

public class LogOutTest extends AccountTestBase {

    @Test
    public void logOutAfterConfirming() {
        RentafenActivity main = loggedInAt(3);
        click(main, R.id.btnLogout);
        answerDialog("真的要退出登录吗？", DialogInterface.BUTTON_NEGATIVE);
        // Status 2 is the logged-in value that loggedInAt left, so the negative answer kept the
        // session.
        assertEquals(2, App.setting.getStatus());
        assertFalse(main.isFinishing());

        click(main, R.id.btnLogout);
        answerDialog("真的要退出登录吗？", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, App.setting.getStatus());
        assertNull(App.setting.getAccessToken());
        assertNull(App.setting.getUserInfo().mobile);
        assertTrue(main.isFinishing());
    }
}
