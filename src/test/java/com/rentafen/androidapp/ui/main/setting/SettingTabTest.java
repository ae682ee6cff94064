/*
 * Checks the settings tab in three states. Signed out, it shows placeholder info, a zero balance,
 * no account rows, and a top-up row that leads to log-in. Signed in as the seed user, it loads the
 * balance and shows the account rows. Signed in without a profile, each money row opens the
 * profile screen instead. A middle test publishes a newer version to UmengUpdateAgent to show the
 * update prompt, and resets it in a finally block.
 */
package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.business.workdatas.GetRegisterVerificationCode;
import com.rentafen.androidapp.business.workdatas.RegisterUser;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.rentafen.androidapp.ui.main.setting.ProfileActivity;
import com.rentafen.androidapp.util.MD5;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTabTest extends TabJobTestBase {

    /**
     * Rows that only a signed-in user sees; both loops of the first test go over this list.
     */
    private static final int[] ACCOUNT_ROWS = {R.id.layChangePassword, R.id.layRequestCash, R.id.layRequestCashQuery, R.id.btnLogout};

    @Test
    public void signedOutTabHidesAccountRowsAndSignedInTabShowsThemWithTheBalance() {
        openMain();
        View page = this.<SettingFragment>tab(3).getView();
        assertEquals("未登录", text(page, R.id.tvInfo));
        assertEquals("0.00", text(page, R.id.tvMyBalance));
        for (int row : ACCOUNT_ROWS) {
            assertEquals(View.GONE, page.findViewById(row).getVisibility());
        }
        page.findViewById(R.id.layCreatePay).performClick();
        // Without a session, the top-up row sends the user to log in.
        assertEquals(LoginActivity.class.getName(), startedBy(main.get()));

        logInToMain();
        View account = this.<SettingFragment>tab(3).getView();
        // The balance arrives after the tab is shown, so the test waits for it before checking the
        // info line and rows.
        waitFor(() -> "10000.00".equals(text(account, R.id.tvMyBalance)));
        assertEquals("张三 13800138000", text(account, R.id.tvInfo));
        for (int row : ACCOUNT_ROWS) {
            assertEquals(View.VISIBLE, account.findViewById(row).getVisibility());
        }
    }

    @Test
    public void checkForUpdateShowsThePromptWhileANewerVersionIsPublished() {
        openMain();
        View page = this.<SettingFragment>tab(3).getView();
        try {
            UmengUpdateAgent.publishVersion(2);
            page.findViewById(R.id.layCheckVersion).performClick();
            // Idling the main looper runs whatever the click queued before the prompt's visibility
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, page.findViewById(R.id.tvNewVersionPrompt).getVisibility());
        } finally {
            // the app's own version (manifest versionCode 1): none newer
            UmengUpdateAgent.publishVersion(1);
        }
        page.findViewById(R.id.layCheckVersion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.tvNewVersionPrompt).getVisibility());
    }

    @Test
    public void moneyRowsSendAUserWithoutProfileToTheProfileScreen() {
        // Registers a user straight through server requests: the code the verification request
        // returns goes into RegisterUser with the MD5 of the password.
        String code = send(new GetRegisterVerificationCode("13900139000")).data.verificationCode;
        send(new RegisterUser("13900139000", MD5.generateMD5("654321"), code));
        openMain();
        LoginActivity login = logIn("13900139000", "654321");
        // the log-in screen offers the profile; the user skips it
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        backToMain(login);
        View page = this.<SettingFragment>tab(3).getView();
        // With no real name on file, the info line is a space followed by the mobile number.
        assertEquals(" 13900139000", text(page, R.id.tvInfo));
        for (int row : new int[] {R.id.layCreatePay, R.id.layRequestCash, R.id.layRequestCashQuery}) {
            page.findViewById(row).performClick();
            assertEquals(ProfileActivity.class.getName(), startedBy(main.get()));
        }
        String prompt = main.get().getString(R.string.formtext_profile_prompt);
        // Besides opening the profile screen, the rows show the same prompt text in a toast.
        waitFor(() -> prompt.equals(ShadowToast.getTextOfLatestToast()));
    }
}
