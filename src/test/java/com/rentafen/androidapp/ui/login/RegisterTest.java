/*
 * Drives the two-screen sign-up flow against the test server: a phone screen, then a
 * code-and-password screen, ending with a log-in under the new account. Every test reaches the
 * phone screen through registerScreen, which taps profile, then log-in, then register, in that
 * order. The server's sentCode supplies the SMS code the app would receive. waitFor calls hold
 * each step until the app's network reply has arrived.
 */
package com.rentafen.androidapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.Protocol;
import com.rentafen.androidapp.ui.AccountTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.main.financialproducts.ProtocolDetailActivity;

import org.junit.Test;

public class RegisterTest extends AccountTestBase {

    /**
     * Walks from the main screen to the first sign-up screen: the profile tap starts
     * LoginActivity, and its register button starts RegistActivity, which each next call picks up
     * from the screen before it.
     */
    private static RegistActivity registerScreen(RentafenActivity main) {
        click(main, R.id.layProfile);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.btnRegist);
        return next(login, RegistActivity.class);
    }

    @Test
    public void registersInTwoStepsThenLogsIn() {
        RegistActivity phoneStep = registerScreen(mainScreenAt(3));
        ((CheckBox) phoneStep.findViewById(R.id.cbAgree)).setChecked(true);
        type(phoneStep, R.id.editPhone, NEW_MOBILE);
        click(phoneStep, R.id.btnNext);
        // The phone screen closes only after the server answers, so waiting here keeps next from
        // looking for the code screen too early.
        waitFor(phoneStep::isFinishing);
        RegistGetAuthCodeActivity codeStep = next(phoneStep, RegistGetAuthCodeActivity.class);

        String first = server.sentCode(NEW_MOBILE);
        click(codeStep, R.id.btnReSend);
        // The resend reply clears the progress dialog, and sentCode is read only after that. Read
        // sooner, it could still return the first code, and the inequality check would then test
        // nothing.
        waitFor(() -> codeStep.progressDialog == null);
        assertNotEquals(first, server.sentCode(NEW_MOBILE));
        type(codeStep, R.id.editAuthCode, server.sentCode(NEW_MOBILE));
        type(codeStep, R.id.editPassword, "abc123");
        click(codeStep, R.id.btnNext);
        waitForToast("用户注册成功");
        // Status 1 is the value LogOutTest sees after a log-out, so a new account stays logged out
        // until logIn below.
        assertEquals(1, App.setting.getStatus());
        assertTrue(codeStep.isFinishing());
        next(codeStep, LoginActivity.class);

        logIn(NEW_MOBILE, "abc123");
        assertEquals(NEW_MOBILE, App.setting.getUserInfo().mobile);
    }

    @Test
    public void agreementButtonsOpenTheirText() {
        RentafenActivity main = mainScreenAt(3);
        networkUp(); // the home tab loads the agreements' titles
        // Waits for the agreement list that the button title and article id are checked against.
        waitFor(() -> App.protocolList != null);
        RegistActivity phoneStep = registerScreen(main);
        Protocol second = App.protocolList.get(1);
        assertEquals(second.title, ((Button) phoneStep.findViewById(R.id.btnAgreement2)).getText().toString());
        click(phoneStep, R.id.btnAgreement2);
        Intent shown = shadowOf(phoneStep).getNextStartedActivity();
        assertEquals(ProtocolDetailActivity.class.getName(), shown.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of matching.
        assertEquals(second.articleId, shown.getIntExtra("KEY_ARTICLE_ID", -1));
    }

    @Test
    public void agreementPhoneCodeAndPasswordChecks() {
        RegistActivity phoneStep = registerScreen(mainScreenAt(3));
        type(phoneStep, R.id.editPhone, NEW_MOBILE);
        // The agreement check runs first: even a well-formed number is refused while the box is
        // unchecked.
        refused(phoneStep, R.id.btnNext, "您还未阅读并同意协议");
        ((CheckBox) phoneStep.findViewById(R.id.cbAgree)).setChecked(true);
        // Once the agreement is accepted, a ten-digit number is refused with the wrong-number
        // message.
        type(phoneStep, R.id.editPhone, "1391234567");
        refused(phoneStep, R.id.btnNext, "请输入正确的手机号码");

        type(phoneStep, R.id.editPhone, NEW_MOBILE);
        click(phoneStep, R.id.btnNext);
        waitFor(phoneStep::isFinishing);
        RegistGetAuthCodeActivity codeStep = next(phoneStep, RegistGetAuthCodeActivity.class);
        refused(codeStep, R.id.btnNext, "请输入验证码");
        type(codeStep, R.id.editAuthCode, server.sentCode(NEW_MOBILE));
        refused(codeStep, R.id.btnNext, "请输入密码");
        // a password under six characters is refused, not sent
        type(codeStep, R.id.editPassword, "abc12");
        refused(codeStep, R.id.btnNext, "您没有使用6为以上数字，字母组合");
    }
}
