package com.rentafen.androidapp.ui;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ServerTestBase;
import com.rentafen.androidapp.business.workdatas.GetRegisterVerificationCode;
import com.rentafen.androidapp.business.workdatas.RegisterUser;
import com.rentafen.androidapp.ui.base.BaseActivity;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.RentafenActivity;
import com.rentafen.androidapp.util.MD5;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers of the account jobs' tests: typing, clicking, toasts, the tabs, a user made through requests. */
public abstract class AccountTestBase extends ServerTestBase {

    /** A number the seed data does not hold. */
    protected static final String NEW_MOBILE = "13912345678";

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button that must refuse: no request goes out (no progress dialog) and the toast shows. */
    protected static void refused(BaseActivity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        assertNull("a request was sent", activity.progressDialog);
        waitForToast(toast);
    }

    /** Waits for the dialog that shows the message and clicks one of its buttons. */
    protected static void answerDialog(String message, int button) {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen with the given tab (0..3) shown. */
    protected static RentafenActivity mainScreenAt(int tab) {
        return showTab(Robolectric.buildActivity(RentafenActivity.class).setup().get(), tab);
    }

    /** Logs the seed user in and shows the main screen that the log-in opens, at the given tab. */
    protected static RentafenActivity loggedInAt(int tab) {
        LoginActivity login = logIn(SEED_MOBILE, SEED_PASSWORD);
        waitFor(login::isFinishing);
        return showTab(next(login, RentafenActivity.class), tab);
    }

    private static RentafenActivity showTab(RentafenActivity main, int tab) {
        int[] tabs = {R.id.tab_btn1, R.id.tab_btn2, R.id.tab_btn3, R.id.tab_btn4};
        click(main, tabs[tab]);
        return main;
    }

    /** Registers a user through the server's requests, with the code the server sends. */
    protected void registerUser(String mobile, String password) {
        send(new GetRegisterVerificationCode(mobile));
        send(new RegisterUser(mobile, MD5.generateMD5(password), server.sentCode(mobile)));
    }
}
