/*
 * Drives the payment plugin's PayActivity under Robolectric, starting it as UPPayAssistEx would.
 * Each test gets a fresh activity built from the intent that the entry point recorded. Tests find
 * views by type, text or id, and wait for background work with waitFor, which idles the main
 * looper until a probe returns non-null. The probes screen and dialogSaying read the activity's
 * current content and the latest showing dialog, so a test awaits a screen or a message rather
 * than a fixed delay.
 */
package com.unionpay.uppay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;
import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.views.BasePage;
import com.unionpay.mpay.views.ElementsPage;
import com.unionpay.mpay.views.SmsVerifyView;
import com.unionpay.uppay.task.BankCardTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.view.CardPayFormView;
import com.unionpay.uppay.view.OrderInfoView;

import org.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** The plugin as UPPayAssistEx starts it: order view, card form, and no payment going through. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private PayActivity pay;

    @Before
    public void startPlugin() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // startPay returns 0 only when PayActivity resolves, so this assert also checks that the
        // plugin activity is declared. The order number and mode travel as the extras tn and mode.
        assertEquals(0, UPPayAssistEx.startPay(app, null, null, "201801010000001", "00"));
        pay = Robolectric.buildActivity(PayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void orderViewLeadsToTheCardFormAndTheBankRefusesTheCard() {
        // The order view must show the same order number that was passed to startPay.
        OrderInfoView order = waitFor(() -> screen(OrderInfoView.class));
        assertTrue(hasText(order, "201801010000001"));
        order.findViewById(10041).performClick();
        CardPayFormView form = waitFor(() -> screen(CardPayFormView.class));

        // This card number passes the form's own checks, so it reaches the bank and is refused
        // there.
        submit(form, "6222021234567894");

        Dialog error = waitFor(() -> dialogSaying(UiConstants.MSG_CARD_INFO_UNAVAILABLE));
        // The dialog's second button ends the payment: the activity finishes with pay_result set
        // to fail.
        error.findViewById(android.R.id.button2).performClick();
        assertTrue(pay.isFinishing());
        assertEquals("fail", shadowOf(pay).getResultIntent().getStringExtra("pay_result"));
    }

    @Test
    public void cardNumberFailingTheLuhnCheckIsRefusedOnTheForm() {
        waitFor(() -> screen(OrderInfoView.class)).findViewById(10041).performClick();
        CardPayFormView form = waitFor(() -> screen(CardPayFormView.class));

        // This number differs from the accepted one only in its last digit, so the form rejects it
        // before anything is sent.
        submit(form, "6222021234567895");

        Dialog error = waitFor(() -> dialogSaying(UiConstants.CARD_NUMBER_INVALID));
        error.findViewById(android.R.id.button1).performClick();
        // Idling runs the focus change that dismissing the dialog posts, so the card field can be
        // checked. The activity must stay open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CardPayFormView.getCardNumberField(form).getEditText().isFocused());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void failedBankCardLoadIsTriedAgainOnTheNextRun() {
        waitFor(() -> screen(OrderInfoView.class));
        // Two runs: if a failed load were kept, the second run would not show the dialog again.
        for (int run = 0; run < 2; run++) {
            new BankCardTask(pay).execute(new TaskResult[] { new TaskResult() });
            // Dismissing matters: a dialog still showing from the first run would satisfy the
            // second wait at once.
            waitFor(() -> dialogSaying(UiConstants.MSG_NO_CARD_ENGINE)).dismiss();
        }
    }

    /** The second set of pages, built from the form items of the session that all pages share. */
    @Test
    public void smsPageSkipsAnUnreadableItemAndLogsNoCardData() throws Exception {
        // The bare string 'x' is not an object, so it stands for an item the page must skip. The
        // pan value must never reach the log.
        String items = "[{name: pan, value: '6222021234567894'}, {name: mobile, type: text,"
                + " value: '13800138000'}, 'x', {name: sms, type: sms}]";
        new BasePage(pay).payInfo.smsFormElements = new JSONArray(items);
        SmsVerifyView page = new SmsVerifyView(pay);
        find(page, LanguageBundle.current.sendingSmsTip).performClick();
        String logged = String.valueOf(ShadowLog.getLogs().stream().map(log -> log.msg).toList());
        assertTrue(logged.contains("sms elements requested"));
        assertFalse(logged.contains("6222021234567894"));
    }

    @Test
    public void elementsPageBuildsFromAnyItemListAndRebuildsItsForm() throws Exception {
        // The first page is built with no item list, the second with a list holding a non-object
        // item; both must construct.
        BasePage.Config config = new BasePage(pay).config;
        config.elementsJson = null;
        new ElementsPage(pay);
        config.elementsJson = new JSONArray("[{name: mobile, type: text}, 'x']");
        ElementsPage page = new ElementsPage(pay);

        // refreshLayout is private, so it is reached by reflection to rebuild the form.
        Method refresh = ElementsPage.class.getDeclaredMethod("refreshLayout");
        refresh.setAccessible(true);
        refresh.invoke(page);
        ((EditText) find(page, view -> view instanceof EditText)).setText("13800138000");
        page.submit();
        // With the field filled, submit must not show the fill-in tip. dialogSaying also gives
        // null when no dialog is up.
        assertNull(dialogSaying(LanguageBundle.current.centerTipText));
    }

    /** Fills the form with a valid phone and SMS code, accepts the terms and presses submit. */
    private static void submit(CardPayFormView form, String cardNumber) {
        CardPayFormView.getCardNumberField(form).getEditText().setText(cardNumber);
        CardPayFormView.getPhoneField(form).getEditText().setText("13800138000");
        CardPayFormView.getSecurityCodeField(form).getEditText().setText("123456");
        CardPayFormView.getAgreeBox(form).setCheckState(true);
        find(form, UiConstants.OK_TEXT).performClick();
    }

    /**
     * Gives null when the first child of the content view is some other type, which keeps waitFor
     * polling.
     */
    private <T extends View> T screen(Class<T> type) {
        View content = ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        return type.isInstance(content) ? type.cast(content) : null;
    }

    /**
     * Gives null unless the latest dialog is showing and its message equals the text exactly.
     */
    private static Dialog dialogSaying(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView text = dialog.findViewById(android.R.id.message);
        return message.equals(String.valueOf(text.getText())) ? dialog : null;
    }

    private static boolean hasText(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        // contentEquals compares with any CharSequence, including styled text, without converting
        // it first.
        return find(view, v -> v instanceof TextView
                && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Searches depth-first, root first, and returns the first match or null.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the plugin's background tasks have answered. */
    private static <T> T waitFor(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        T value;
        // Only null means "not yet"; any other value, including false, ends the wait. The timeout
        // is 10 seconds, and the 10 ms sleep lets background threads advance between looper idles.
        while ((value = condition.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return value;
    }
}
