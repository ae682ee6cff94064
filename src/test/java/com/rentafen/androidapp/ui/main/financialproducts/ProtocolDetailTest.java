/*
 * Opens the agreement screen from its two entry points, the buy dialog and the sign-up screen, and
 * checks the title and HTML each one shows. readAgreement first checks the button's label. It then
 * waits for the screen's title, which is filled in after the screen starts, and only after that
 * reads the web view's HTML.
 */
package com.rentafen.androidapp.ui.main.financialproducts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.login.RegistActivity;
import com.rentafen.androidapp.ui.main.MainScreenTestBase;
import com.rentafen.androidapp.ui.main.RentafenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProtocolDetailTest extends MainScreenTestBase {

    /** Taps the agreement button and waits for the agreement screen it opens to show the text. */
    private static void readAgreement(Activity from, Button button, String title, String content) {
        assertEquals(title, button.getText().toString());
        button.performClick();
        ProtocolDetailActivity agreement = next(from, ProtocolDetailActivity.class);
        TextView shown = agreement.findViewById(R.id.tvProtocolTitle);
        // The title is waited on rather than asserted, because it appears only once the agreement
        // has loaded.
        waitFor(() -> title.equals(shown.getText().toString()));
        WebView page = agreement.findViewById(R.id.webView);
        // Reads the HTML handed to the web view, not a page it fetched.
        assertEquals(content, shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void buyDialogOpensAgreement() {
        // The buy dialog needs a logged-in user; without one the buy tap opens LoginActivity, as
        // BuyProductTest shows.
        logIn(SEED_MOBILE, SEED_PASSWORD);
        FinancialProductsDetailActivity detail = openProduct(openMain(), 0, 0);
        detail.findViewById(R.id.layBuy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        readAgreement(detail, buy.findViewById(R.id.btnAgreement1), "投资服务协议",
                "<p>本协议为演示文本：投资人自愿购买平台产品，并知悉相关风险。</p>");
    }

    @Test
    public void registrationOpensAgreement() {
        RentafenActivity main = openMain();
        // The fourth tab holds the profile entry that leads to log-in and from there to sign-up.
        main.findViewById(R.id.tab_btn4).performClick();
        main.findViewById(R.id.layProfile).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.btnRegist).performClick();
        RegistActivity regist = next(login, RegistActivity.class);
        readAgreement(regist, regist.findViewById(R.id.btnAgreement2), "风险提示书",
                "<p>理财有风险，投资需谨慎。本文本为虚构内容。</p>");
    }
}
