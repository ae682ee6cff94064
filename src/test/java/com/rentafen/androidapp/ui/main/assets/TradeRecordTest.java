/*
 * Checks how the trade-record list pages. Twelve records load as a page of ten, a pull-up adds the
 * last two, a further pull-up reports that all are loaded, and a pull-down reloads the first page.
 * It also builds the screen's adapter directly to check that a recycled row is cleared.
 */
package com.rentafen.androidapp.ui.main.assets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.R;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.FinanceData;
import com.rentafen.androidapp.business.workdatas.RequestCash;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.assets.TradeRecordActivity;
import com.rentafen.androidapp.ui.main.fragments.MyAssetsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class TradeRecordTest extends TabJobTestBase {

    @Test
    public void pullUpLoadsPagesUntilAllAreShownAndPullDownReloads() {
        openMain();
        LoginActivity login = logIn(SEED_MOBILE, SEED_PASSWORD);
        for (int i = 0; i < 12; i++) {
            send(new RequestCash(App.setting.getAccessToken(), "1", "2", ""));
        }
        backToMain(login);
        this.<MyAssetsFragment>tab(2).getView().findViewById(R.id.btnShowTradeRecord).performClick();
        TradeRecordActivity trades = next(main.get(), TradeRecordActivity.class);
        View pull = trades.findViewById(R.id.pull_refresh_list);
        ListView list = (ListView) pull.findViewById(android.R.id.list);

        waitFor(() -> list.getCount() == 10);
        View newest = list.getChildAt(0);
        // Twelve cash requests of 1 each take the seed balance of 10000.00 (the figure
        // BuyProductTest starts from) down to 9988.00, which the newest record shows.
        assertEquals("9988.00", text(newest, R.id.tvBalance));
        assertEquals("1.0", text(newest, R.id.tvExpenditure));
        assertEquals(trades.getString(R.string.formtext_buy_expenditure), text(newest, R.id.tvExpenditureTag));
        pullUp(pull);
        waitFor(() -> list.getCount() == 12);
        pullUp(pull);
        // The second pull-up finds nothing more, so the count stays at twelve.
        waitFor(() -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getCount());

        pullDown(pull);
        waitFor(() -> list.getCount() == 10);

        // a reused row keeps no amount of the record it showed before
        FinanceData paid = new FinanceData();
        paid.addedmoney = "-1";
        // TradeRecordAdapter is an inner class, so it is built on the activity instance.
        BaseAdapter rows = trades.new TradeRecordAdapter(Arrays.asList(paid, new FinanceData()));
        // The view for row 0, which shows the -1 amount, is passed as the recycled view for row 1,
        // whose record has no amount. Any stale text from row 0 would show up here.
        View reused = rows.getView(1, rows.getView(0, null, list), list);
        assertEquals("", text(reused, R.id.tvExpenditure));
        assertEquals("", text(reused, R.id.tvExpenditureTag));
    }
}
