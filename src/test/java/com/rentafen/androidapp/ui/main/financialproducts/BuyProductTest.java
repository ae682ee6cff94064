/*
 * Exercises buying a product from its detail screen: the buy dialog's checks, the server's success
 * and too-low-balance replies, and what follows a success. The helpers follow the order the app
 * needs. openBuyDialog taps buy, buy fills and confirms the dialog, and replyDialog waits for the
 * reply's message dialog. answer then presses its button and drains the main looper so the click
 * is handled. Logging in before openMain lets the main screen open with the account's figures.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.MainScreenTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.ui.main.assets.TradeRecordActivity;
import com.rentafen.androidapp.ui.main.comm.PayActivity;
import com.rentafen.androidapp.ui.main.fragments.HomePageFragment;
import com.rentafen.androidapp.ui.views.BuyConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

public class BuyProductTest extends MainScreenTestBase {

    /** Taps "buy" on the detail screen and returns the buy dialog it opens. */
    private static Dialog openBuyDialog(FinancialProductsDetailActivity detail) {
        detail.findViewById(R.id.layBuy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // The exact-class check fails if the tap showed any other dialog.
        assertEquals(BuyConfirmDialog.class, buy.getClass());
        return buy;
    }

    private static void buy(Dialog dialog, String units) {
        ((EditText) dialog.findViewById(R.id.editBuyCount)).setText(units);
        ((CheckBox) dialog.findViewById(R.id.cbAgree)).setChecked(true);
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    /** Waits for the message dialog that the reply opens (other screens may open progress dialogs after it). */
    private static AlertDialog replyDialog(String message) {
        // A one-slot array lets the lambda store what it finds, since a local it captures must be
        // effectively final.
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> {
            // Every shown dialog is checked on each poll, because a progress dialog opened after
            // the reply would hide it from getLatestDialog; a later match overwrites an earlier
            // one.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && message.equals(shadowOf((AlertDialog) d).getMessage())) {
                    shown[0] = (AlertDialog) d;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Answers a dialog's button; the dialog hands the click on through the main looper. */
    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without draining the looper, the posted click handler would not yet have run when the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notLoggedInBuyOpensLogIn() {
        FinancialProductsDetailActivity detail = openProduct(openMain(), 0, 0);
        detail.findViewById(R.id.layBuy).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseCoveredByBalanceSucceedsAndReloadsTabs() throws Exception {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        RentafenActivity main = openMain();
        // Takes the banner executor of the home fragment, fragment 0 of the pager, before the
        // purchase, so the test can later see it shut down.
        Field scroller = HomePageFragment.class.getDeclaredField("scrollExecutor");
        scroller.setAccessible(true);
        ExecutorService firstScroller = (ExecutorService) scroller.get(((RentafenActivity.SubPagerAdapter)
                ((ViewPager) main.findViewById(R.id.tabpager)).getAdapter()).getFragments().get(0));
        // The decor view holds the views of every tab, so the assets tab's ids are found from the
        // main screen.
        View assets = main.getWindow().getDecorView();
        waitFor(() -> "10000.00".equals(text(assets, R.id.tvBalance)));
        FinancialProductsDetailActivity detail = openProduct(main, 0, 0);
        Dialog dialog = openBuyDialog(detail);
        assertEquals("剩余 320 份", text(dialog.getWindow().getDecorView(), R.id.tvResidualCount));
        ((EditText) dialog.findViewById(R.id.editBuyCount)).setText("2");
        // Two units at 1000 yuan a unit, the price the detail screen shows, give 2000.00.
        assertEquals("您将要投资2000.00元", text(dialog.getWindow().getDecorView(), R.id.tvPayMoney));
        buy(dialog, "2");
        answer(replyDialog("购买成功，请在我的资产里查看详情"), DialogInterface.BUTTON_POSITIVE);

        // the tabs that listen for a purchase load the server's new figures
        waitFor(() -> "8000.00".equals(text(assets, R.id.tvBalance)) && "2000.00".equals(text(assets, R.id.tvPrincipal))
                && "8000.00".equals(text(assets, R.id.tvMyBalance)));
        // 8000.00 balance plus 2000.00 principal plus 83.84 profit gives 10083.84.
        assertEquals("10083.84", text(assets, R.id.tvTotalAsset));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vpProduct)).getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) main.findViewById(R.id.layDotPanel)).getChildCount());
        // the reloaded banner's scroller replaces the first one, which stops
        waitFor(firstScroller::isShutdown);

        main.findViewById(R.id.btnShowTradeRecord).performClick();
        View record = row(listIn(next(main, TradeRecordActivity.class)), 0);
        assertEquals("购买 稳盈一号", text(record, R.id.tvDetail));
        assertEquals("2000.0", text(record, R.id.tvExpenditure));
        assertEquals("8000.00", text(record, R.id.tvBalance));
    }

    @Test
    public void balanceTooLowOffersTopUp() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        // Takes class row 0, product row 2 and three units, which the seed balance is expected not
        // to cover.
        FinancialProductsDetailActivity detail = openProduct(openMain(), 0, 2);
        buy(openBuyDialog(detail), "3");
        answer(replyDialog("您的余额不足，是否现在马上充值"), DialogInterface.BUTTON_POSITIVE);
        IntentForResult topUp = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), topUp.intent.getComponent().getClassName());
        // The test fixes the request code at 3.
        assertEquals(3, topUp.requestCode);
    }

    @Test
    public void buyDialogChecksAmountAndAgreementAndSoldOutOpensNoDialog() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        RentafenActivity main = openMain();
        FinancialProductsDetailActivity detail = openProduct(main, 0, 0);
        Dialog dialog = openBuyDialog(detail);
        dialog.findViewById(R.id.btnConfirm).performClick();
        // An empty count means 0 to pay, which the dialog refuses with a toast.
        waitForToast("支付金额为0");
        EditText count = (EditText) dialog.findViewById(R.id.editBuyCount);
        // a count of ten or more digits would not fit the watcher's int
        count.setText("12345678901");
        // The field keeps at most nine digits: 123456789 stays and the last two digits are
        // dropped.
        assertEquals("123456789", count.getText().toString());
        count.setText("1");
        dialog.findViewById(R.id.btnConfirm).performClick();
        waitForToast("您还未阅读并同意协议");
        assertTrue(dialog.isShowing());
        // A null progress dialog on the detail screen shows that no request went out.
        assertNull("nothing was sent", detail.progressDialog);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());

        FinancialProductsDetailActivity soldOut = openProduct(main, 2, 0);
        soldOut.findViewById(R.id.layBuy).performClick();
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog may still be the closed buy dialog from above; any newer dialog must
        // not be a buy dialog.
        assertTrue("no buy dialog for a sold-out product", latest == dialog || !(latest instanceof BuyConfirmDialog));
    }
}
