/*
 * Runs the forgotten-password flow from the log-in screen: a phone screen, then a screen for the
 * SMS code and new password. It ends with a log-in that only succeeds if the server stored the new
 * password. forgetScreen reaches the phone screen. The second test checks the refusals in the
 * order the screens apply them.
 */
package com.rentafen.androidapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.AccountTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.Test;

public class ResetPasswordTest extends AccountTestBase {

    private ForgetPasswordActivity forgetScreen() {
        RentafenActivity main = mainScreenAt(3);
        click(main, R.id.layProfile);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.btnForgetPassword);
        return next(login, ForgetPasswordActivity.class);
    }

    @Test
    public void resetsInTwoStepsThenNewPasswordLogsIn() {
        ForgetPasswordActivity phoneStep = forgetScreen();
        // The delete button shows only while the phone field has text, and tapping it hides it
        // again.
        View delete = phoneStep.findViewById(R.id.btnDelete);
        type(phoneStep, R.id.editPhone, "139");
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(phoneStep, R.id.btnDelete);
        assertEquals(View.GONE, delete.getVisibility());
        type(phoneStep, R.id.editPhone, SEED_MOBILE);
        click(phoneStep, R.id.btnNext);
        waitFor(phoneStep::isFinishing);
        ResetPasswordActivity resetStep = next(phoneStep, ResetPasswordActivity.class);

        // After a resend, sentCode must return the newer code, so the reply (the progress dialog
        // cleared) is awaited before the code is read.
        click(resetStep, R.id.btnReSend);
        waitFor(() -> resetStep.progressDialog == null);
        type(resetStep, R.id.editAuthCode, server.sentCode(SEED_MOBILE));
        type(resetStep, R.id.editPassword, "newpass1");
        click(resetStep, R.id.btnConfirm);
        waitForToast("重置密码成功");
        assertTrue(resetStep.isFinishing());

        // This log-in works only if the server replaced the seed password with the new one.
        logIn(SEED_MOBILE, "newpass1");
    }

    @Test
    public void phoneCodeAndPasswordChecks() {
        ForgetPasswordActivity phoneStep = forgetScreen();
        type(phoneStep, R.id.editPhone, "12345");
        refused(phoneStep, R.id.btnNext, "请输入正确的手机号码");
        type(phoneStep, R.id.editPhone, SEED_MOBILE);
        click(phoneStep, R.id.btnNext);
        waitFor(phoneStep::isFinishing);
        ResetPasswordActivity resetStep = next(phoneStep, ResetPasswordActivity.class);
        // With an empty code, confirm is refused before the password is looked at.
        refused(resetStep, R.id.btnConfirm, "请输入短信验证码");
        type(resetStep, R.id.editAuthCode, server.sentCode(SEED_MOBILE));
        refused(resetStep, R.id.btnConfirm, "请输入密码");
    }
}
