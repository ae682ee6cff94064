/*
 * Drives the change-password screen, reached from the settings tab of a logged-in main screen. One
 * test changes the seed user's password and then logs in with the new one. The other submits after
 * filling each field in turn, to check that the validation messages come in a fixed order.
 */
package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertTrue;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.AccountTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.Test;

public class ChangePasswordTest extends AccountTestBase {

    private ChangePasswordActivity changePasswordScreen() {
        // loggedInAt(3) gives a main screen logged in and showing the settings tab, whose
        // change-password row opens the screen.
        RentafenActivity main = loggedInAt(3);
        click(main, R.id.layChangePassword);
        return next(main, ChangePasswordActivity.class);
    }

    @Test
    public void changedPasswordThenLogsIn() {
        ChangePasswordActivity change = changePasswordScreen();
        type(change, R.id.editOriginalPassword, SEED_PASSWORD);
        type(change, R.id.editNewPassword, "654321");
        type(change, R.id.editConfirmPassword, "654321");
        click(change, R.id.btnCommit);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());

        // Logging in with the new password shows the server stored the change.
        logIn(SEED_MOBILE, "654321");
    }

    @Test
    public void fourChecks() {
        ChangePasswordActivity change = changePasswordScreen();
        refused(change, R.id.btnCommit, "请填写原始密码");
        type(change, R.id.editOriginalPassword, SEED_PASSWORD);
        refused(change, R.id.btnCommit, "请填写新密码");
        type(change, R.id.editNewPassword, "654321");
        refused(change, R.id.btnCommit, "请填写确认密码");
        // A confirmation that differs by one digit reaches the last check, the mismatch.
        type(change, R.id.editConfirmPassword, "654320");
        refused(change, R.id.btnCommit, "确认密码不正确，请重新输入");
    }
}
