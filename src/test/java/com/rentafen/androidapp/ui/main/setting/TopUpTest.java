/*
 * Tests the top-up screen, opened from the settings tab by the seed user. One test walks the
 * amount checks: empty, then a lone dot, then a valid amount. The valid amount closes the screen
 * and starts the payment plugin with a 21-digit order number. The test then builds the plugin from
 * that intent and backs out to a cancel result. The other test removes the plugin from the package
 * manager, so the screen offers to install it and finishes cancelled when the offer is taken.
 */
package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.ui.main.comm.PayActivity;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.view.OrderInfoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TopUpTest extends TabJobTestBase {

    @Test
    public void topUpAsksForAnAmountThenThePluginShowsTheOrderAndEndsUnpaid() {
        PayActivity pay = openTopUp();
        pay.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "请输入充值金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.editPayMoney)).setText(".");
        // A lone dot is not empty, so it passes the first check and fails the amount format check.
        pay.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) pay.findViewById(R.id.editPayMoney)).setText("100");
        // A valid amount finishes the screen and starts the plugin with the order number in the
        // "tn" extra, and the pattern requires exactly 21 digits.
        pay.findViewById(R.id.btnConfirm).performClick();
        waitFor(pay::isFinishing);
        Intent started = shadowOf(pay).getNextStartedActivity();
        assertEquals(UPPayAssistEx.PLUGIN_ACTIVITY, started.getComponent().getClassName());
        String orderNumber = started.getStringExtra("tn");
        assertTrue(orderNumber, orderNumber.matches("\\d{21}"));

        // the plugin shows the server's order; the user backs out and confirms the cancel
        com.unionpay.uppay.PayActivity plugin = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, started).setup().get();
        // The plugin is built from the same intent and so receives that order number. The test
        // waits for its order view and for some text in it to contain the number.
        ViewGroup content = (ViewGroup) plugin.findViewById(android.R.id.content);
        waitFor(() -> content.getChildAt(0) instanceof OrderInfoView && shows(content, orderNumber));
        plugin.onBackPressed();
        // button1 is the dialog's positive button, and confirming the cancel finishes the plugin
        // with pay_result "cancel".
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(plugin.isFinishing());
        assertEquals("cancel", shadowOf(plugin).getResultIntent().getStringExtra("pay_result"));
    }

    @Test
    public void withoutThePluginTopUpOffersToInstallIt() {
        PayActivity pay = openTopUp();
        // With its activity removed, the plugin cannot be resolved, so the screen takes the
        // install branch.
        shadowOf(pay.getPackageManager()).removeActivity(new ComponentName(pay, UPPayAssistEx.PLUGIN_ACTIVITY));
        ((EditText) pay.findViewById(R.id.editPayMoney)).setText("100");
        pay.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "请先安装支付插件".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing is started before the user answers the prompt.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the offer finishes the top-up screen with RESULT_CANCELED.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    /** The top-up screen, opened from the settings tab as the seed user (complete profile). */
    private PayActivity openTopUp() {
        logInToMain();
        this.<SettingFragment>tab(3).getView().findViewById(R.id.layCreatePay).performClick();
        return next(main.get(), PayActivity.class);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text contains the string. Any other
     * leaf, or an empty group, yields false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
