/*
 * Runs the withdrawal flow from a logged-in main screen. It reads the balance on settings tab 3,
 * then opens the cash request screen and checks the bank details screen that it links to. It then
 * walks the confirm button through two validation toasts, a confirmation dialog and success.
 * Finally it hands the cash screen's result back to the main activity and waits for the balance to
 * drop by the 500 withdrawn.
 */
package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.rentafen.androidapp.ui.main.setting.RequestCashActivity;
import com.rentafen.androidapp.ui.main.setting.ShowBankInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends TabJobTestBase {

    @Test
    public void withdrawalIsCheckedConfirmedAndTakenFromTheBalance() {
        logInToMain();
        View page = this.<SettingFragment>tab(3).getView();
        // Waits for the starting balance of 10000.00, so a later 9500.00 can only come from this
        // withdrawal.
        waitFor(() -> "10000.00".equals(text(page, R.id.tvMyBalance)));
        page.findViewById(R.id.layRequestCash).performClick();
        // Robolectric only records started activities, so the cash screen is built by hand from
        // the recorded intent. That intent is kept so the result can be handed back later.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        RequestCashActivity cash = Robolectric.buildActivity(RequestCashActivity.class, opened).setup().get();

        cash.findViewById(R.id.btnShowProfile).performClick();
        ShowBankInfoActivity bank = next(cash, ShowBankInfoActivity.class);
        assertEquals("示例工商银行", text(bank.getWindow().getDecorView(), R.id.tvBankName));
        assertEquals("6222000000000000000", text(bank.getWindow().getDecorView(), R.id.tvBankAccount));

        // Confirm is pressed three times: first with no amount, then with no payment method, then
        // with both. Each missing field must give its own toast before the dialog can appear.
        cash.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "请输入金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) cash.findViewById(R.id.editCashAmount)).setText("500");
        cash.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) cash.findViewById(R.id.rbBank)).setChecked(true);
        cash.findViewById(R.id.btnConfirm).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您真的要提现吗？", shadowOf(confirm).getMessage().toString());
        // Accepting the dialog sends the request. The screen finishing and the success toast show
        // that it went through.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(cash::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());

        // Robolectric does not return the result to the main activity, so the cash screen's own
        // result code is delivered by hand. The balance of 10000.00 minus 500 should then read
        // 9500.00.
        shadowOf(main.get()).receiveResult(opened, shadowOf(cash).getResultCode(), null);
        waitFor(() -> "9500.00".equals(text(page, R.id.tvMyBalance)));
    }
}
