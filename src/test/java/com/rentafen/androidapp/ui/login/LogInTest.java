/*
 * Exercises the log-in screen as it is opened from the settings tab's profile entry. The seed
 * user, whose profile is complete, logs in and is sent to the main screen. Empty fields are
 * refused before any request goes out, and a wrong password leaves the user signed out. A freshly
 * registered user with an incomplete profile can decline the profile offer and still reach the
 * main screen.
 */
package com.rentafen.androidapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.AccountTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.Test;

public class LogInTest extends AccountTestBase {

    @Test
    public void completeProfileGoesToMainScreen() {
        RentafenActivity main = mainScreenAt(3);
        click(main, R.id.layProfile);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.editUserName, SEED_MOBILE);
        type(login, R.id.editPassword, SEED_PASSWORD);
        click(login, R.id.btnConfirm);

        waitFor(login::isFinishing);
        // Status 2 is the signed-in state that logIn in the base class waits for, and profile
        // status 1 goes with the seed user's complete profile.
        assertEquals(2, App.setting.getStatus());
        assertEquals(1, App.setting.getProfileStatus());
        assertEquals(SEED_MOBILE, App.setting.getUserInfo().mobile);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(RentafenActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        RentafenActivity main = mainScreenAt(3);
        click(main, R.id.layProfile);
        LoginActivity login = next(main, LoginActivity.class);
        // Each empty field is refused without a progress dialog, user name first, so the password
        // toast shows only once the name is filled in.
        refused(login, R.id.btnConfirm, "请输入用户名");
        type(login, R.id.editUserName, SEED_MOBILE);
        refused(login, R.id.btnConfirm, "请输入密码");

        type(login, R.id.editPassword, "wrong");
        click(login, R.id.btnConfirm);
        waitForToast("密码错误");
        // No access token is kept after the refused log-in, and the screen stays open for another
        // try.
        assertNull(App.setting.getAccessToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void incompleteProfileCanBeSkippedToMainScreen() {
        // The new user is made through requests, so only the log-in itself goes through the
        // screen.
        registerUser(NEW_MOBILE, "abc123");
        LoginActivity login = logIn(NEW_MOBILE, "abc123");
        // the offer of the profile screen is taken in ProfileTest
        answerDialog(login.getString(R.string.formtext_profile_prompt), DialogInterface.BUTTON_NEGATIVE);
        // Declining the offer still finishes the log-in screen and leaves profile status at 0.
        assertTrue(login.isFinishing());
        assertEquals(0, App.setting.getProfileStatus());
        // next fails its assertion unless the log-in started the main screen.
        next(login, RentafenActivity.class);
    }
}
