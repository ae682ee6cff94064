/*
 * Follows the assets tab from a new user to a logged-in one. At first the tab shows the log-in
 * prompt and sends a tap to LoginActivity. After a purchase sent straight to the server, it shows
 * balance, principal, profit, total and one earnings row.
 */
package com.rentafen.androidapp.ui.main.assets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.workdatas.BuyProduct;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.assets.TradeRecordActivity;
import com.rentafen.androidapp.ui.main.fragments.MyAssetsFragment;

import org.junit.Test;

public class MyAssetsTest extends TabJobTestBase {

    @Test
    public void assetsTabSendsNewUserToLogInThenShowsFiguresEarningsAndTradeHistory() {
        openMain();
        View page = this.<MyAssetsFragment>tab(2).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layLogin).getVisibility());
        assertEquals("未注册用户", text(page, R.id.tvLoginMessage));
        page.findViewById(R.id.btnEarningMoney).performClick();
        assertEquals(LoginActivity.class.getName(), startedBy(main.get()));

        LoginActivity login = logIn(SEED_MOBILE, SEED_PASSWORD);
        // Bypasses the buy dialog, so the tab learns of the purchase only when it reloads after
        // backToMain.
        send(new BuyProduct(App.setting.getAccessToken(), "201", "1000"));
        backToMain(login);
        View assets = this.<MyAssetsFragment>tab(2).getView();
        ViewGroup earnings = (ViewGroup) assets.findViewById(R.id.layList);
        // Waits on the row and the balance together, so the figures below are checked only once
        // both have loaded.
        waitFor(() -> earnings.getChildCount() == 1 && "9000.00".equals(text(assets, R.id.tvBalance)));
        assertEquals(View.GONE, assets.findViewById(R.id.layLogin).getVisibility());
        // The total is the sum of the figures below: 9000.00 balance plus 1000.00 principal plus
        // 4.93 profit gives 10004.93.
        assertEquals("10004.93", text(assets, R.id.tvTotalAsset));
        assertEquals("1000.00", text(assets, R.id.tvPrincipal));
        assertEquals("4.93", text(assets, R.id.tvProfit));
        assertEquals("灵活30天", text(earnings.getChildAt(0), R.id.tvProductName));

        assets.findViewById(R.id.btnShowTradeRecord).performClick();
        assertEquals(TradeRecordActivity.class.getName(), startedBy(main.get()));
    }
}
