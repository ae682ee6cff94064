/*
 * Files twelve withdrawal requests for the seed user through the server API. It then opens the
 * withdrawal history from the settings tab and checks paging, the status filter and row reuse. The
 * list loads ten rows first, a pull-up brings the remaining two, and a further pull-up reports
 * that all are loaded. Picking entries in the status menu reloads the list. A last step builds the
 * adapter directly to check that a recycled row clears the times it showed before.
 */
package com.rentafen.androidapp.ui.main.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.rentafen.androidapp.R;
import com.rentafen.androidapp.TabJobTestBase;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.business.userinfo.MyCashRequest;
import com.rentafen.androidapp.business.workdatas.RequestCash;
import com.rentafen.androidapp.ui.login.LoginActivity;
import com.rentafen.androidapp.ui.main.fragments.SettingFragment;
import com.rentafen.androidapp.ui.main.setting.RequestCashQueryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class WithdrawHistoryTest extends TabJobTestBase {

    @Test
    public void historyPagesOnPullUpAndFiltersByStatus() {
        openMain();
        LoginActivity login = logIn(SEED_MOBILE, SEED_PASSWORD);
        // Sent after log-in so each uses the current access token. The comments run from "no. 0"
        // to "no. 11", and the newest is listed first.
        for (int i = 0; i < 12; i++) {
            send(new RequestCash(App.setting.getAccessToken(), "1", "2", "no. " + i));
        }
        backToMain(login);
        this.<SettingFragment>tab(3).getView().findViewById(R.id.layRequestCashQuery).performClick();
        RequestCashQueryActivity history = next(main.get(), RequestCashQueryActivity.class);
        View pull = history.findViewById(R.id.pull_refresh_list);
        ListView list = (ListView) pull.findViewById(android.R.id.list);

        // A page holds ten rows, so twelve requests need two loads: 10, then 2.
        waitFor(() -> list.getCount() == 10);
        View newest = list.getChildAt(0);
        assertEquals("no. 11", text(newest, R.id.tvComment));
        assertEquals("银行转账", text(newest, R.id.tvPayMent));
        assertEquals("已经申请", text(newest, R.id.tvStatus));
        pullUp(pull);
        waitFor(() -> list.getCount() == 12);
        pullUp(pull);
        // With all twelve shown, another pull-up finds nothing more and says so in a toast.
        waitFor(() -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));

        // the status menu: nothing is checked yet, all twelve are applied for
        history.findViewById(R.id.tvSort).performClick();
        ListView menu = RequestCashQueryActivity.getSortMenu(history).getListView();
        // Entry 2 matches none of the requests, which are all in the applied state, so the list
        // empties. Entry 1 brings back the first page of ten.
        menu.performItemClick(null, 2, 2);
        assertEquals(history.sortOptions[2], text(history.getWindow().getDecorView(), R.id.tvSort));
        waitFor(() -> list.getCount() == 0);
        history.findViewById(R.id.tvSort).performClick();
        menu.performItemClick(null, 1, 1);
        waitFor(() -> list.getCount() == 10);

        // a reused row keeps no times of the request it showed before
        MyCashRequest checked = new MyCashRequest();
        // Row 0 has both times set and row 1 has none, so drawing row 1 into row 0's view must
        // blank both time fields.
        checked.updateTime = checked.acceptTime = "1422748800000";
        BaseAdapter rows = history.new CashRequestAdapter(Arrays.asList(checked, new MyCashRequest()));
        // Passing row 0's view as convertView for row 1 reproduces the ListView recycling a row.
        View reused = rows.getView(1, rows.getView(0, null, list), list);
        assertEquals("", text(reused, R.id.tvUpdateTime));
        assertEquals("", text(reused, R.id.tvAccetpTime));
    }
}
