/*
 * Tests the profile screen that a new user reaches by accepting the log-in screen's offer.
 * profileScreen registers and logs in a fresh user, accepts the dialog, and builds ProfileActivity
 * from the intent the log-in screen started. It keeps the log-in activity and that intent in
 * fields, so a test can send the profile's result back. The tests cover a full save that sets
 * profile status 1, the order of the field checks, and a bank menu that lists each bank once when
 * reopened.
 */
package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.AccountTestBase;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ProfileTest extends AccountTestBase {

    /**
     * Kept so a test can deliver the profile screen's result to it and check what it opens next.
     */
    private LoginActivity login;
    /**
     * The intent the log-in screen started; receiveResult needs it to match the pending request.
     */
    private Intent asked;

    /** A new user logs in and takes the log-in screen's offer of the profile screen. */
    private ProfileActivity profileScreen() {
        registerUser(NEW_MOBILE, "abc123");
        login = logIn(NEW_MOBILE, "abc123");
        answerDialog(login.getString(R.string.formtext_profile_prompt), DialogInterface.BUTTON_POSITIVE);
        asked = shadowOf(login).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, asked).setup().get();
        // The bank names load after the screen opens, and waiting for them means pickBank always
        // opens a filled menu.
        waitFor(() -> ProfileActivity.getBankNames(profile) != null);
        return profile;
    }

    /** Opens the bank menu and picks the bank at the position. */
    private static String pickBank(ProfileActivity profile, int position) {
        click(profile, R.id.layBankName);
        ListView list = ProfileActivity.getBankMenu(profile).getListView();
        // performItemClick with a null view fires the list's item listener for the position, as a
        // tap would. The adapter item at that position is the text the screen should then show.
        list.performItemClick(null, position, position);
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void completedProfileCountsAsComplete() {
        ProfileActivity profile = profileScreen();
        type(profile, R.id.editRealName, "李四");
        type(profile, R.id.editIdcard, "110101199202023456");
        String bank = pickBank(profile, 1);
        assertEquals(bank, ((TextView) profile.findViewById(R.id.tvBankName)).getText().toString());
        type(profile, R.id.editBankOpen, "示例支行");
        type(profile, R.id.editBankAccount, "6222000011112222");
        type(profile, R.id.editEmail, "lisi@example.com");
        click(profile, R.id.btnCommit);
        waitForToast("修改成功");
        assertTrue(profile.isFinishing());
        // Status 1 marks a complete profile, and the stored user info is updated before the screen
        // finishes.
        assertEquals(1, App.setting.getProfileStatus());
        // the screens that read the stored user info show the saved profile at once
        assertEquals("李四", App.setting.getUserInfo().realName);
        assertEquals("6222000011112222", App.setting.getUserInfo().bankNo);
        // Hands the profile screen's result code back to the log-in screen, which then opens the
        // main screen.
        shadowOf(login).receiveResult(asked, shadowOf(profile).getResultCode(), null);
        next(login, RentafenActivity.class);

        // the next log-in finds the profile complete and goes straight to the main screen
        App.setting.clearUser();
        // With the stored user cleared, the values checked below can only come from this new
        // log-in.
        login = logIn(NEW_MOBILE, "abc123");
        // The log-in screen finishes by itself this time, with no profile offer to answer.
        waitFor(login::isFinishing);
        assertEquals(1, App.setting.getProfileStatus());
        assertEquals("李四", App.setting.getUserInfo().realName);
        assertEquals(bank, App.setting.getUserInfo().bankname);
    }

    @Test
    public void eightFieldChecksInOrder() {
        ProfileActivity profile = profileScreen();
        // Each submit is refused with the first unmet check's message, so filling one field at a
        // time walks the checks in order. The third check is met by a bank account alone, and
        // clearing the account later reaches the account-number check.
        refused(profile, R.id.btnCommit, "请填写真实姓名");
        type(profile, R.id.editRealName, "李四");
        refused(profile, R.id.btnCommit, "请填写省份证号码");
        type(profile, R.id.editIdcard, "110101199202023456");
        refused(profile, R.id.btnCommit, "请填写银行转账信息");
        type(profile, R.id.editBankAccount, "6222000011112222");
        refused(profile, R.id.btnCommit, "请选择银行名称");
        pickBank(profile, 0);
        refused(profile, R.id.btnCommit, "请填写开户行");
        type(profile, R.id.editBankOpen, "示例支行");
        type(profile, R.id.editBankAccount, "");
        refused(profile, R.id.btnCommit, "请填写银行账号");
        type(profile, R.id.editBankAccount, "6222000011112222");
        refused(profile, R.id.btnCommit, "请填写电子邮箱");
        // An address with no dot after the @ passes the empty check but fails the format check.
        type(profile, R.id.editEmail, "lisi@example");
        refused(profile, R.id.btnCommit, "请填写正确的电子邮箱");
        // No submit went through, so the profile status stays 0.
        assertEquals(0, App.setting.getProfileStatus());
    }

    @Test
    public void bankMenuListsEachBankOnceWhenOpenedAgain() {
        ProfileActivity profile = profileScreen();
        List<String> banks = ProfileActivity.getBankNames(profile);
        pickBank(profile, 0);
        click(profile, R.id.layBankName);
        ListView list = ProfileActivity.getBankMenu(profile).getListView();
        // Reopening the menu after a pick must not add the names again: the row count equals the
        // loaded names, and the last row selects the last bank.
        assertEquals(banks.size(), list.getCount());
        list.performItemClick(null, list.getCount() - 1, 0);
        assertEquals(banks.get(banks.size() - 1), ProfileActivity.getBankName(profile));
    }
}
