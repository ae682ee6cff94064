package com.rentafen.androidapp.ui.main;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentafen.androidapp.R;
import com.rentafen.androidapp.ServerTestBase;
import com.rentafen.androidapp.app.App;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the product and buying tests: the main screen as the app opens it, a product's detail. */
public abstract class MainScreenTestBase extends ServerTestBase {

    private ActivityController<RentafenActivity> mainController;

    /** The main screen once the home tab has loaded, as after the app's start (no agreements yet). */
    protected RentafenActivity openMain() {
        mainController = Robolectric.buildActivity(RentafenActivity.class).setup();
        RentafenActivity main = mainController.get();
        networkUp();
        TextView users = main.findViewById(R.id.tvTotalIinvestmentUsers);
        waitFor(() -> users.getText().toString().endsWith(" 人") && App.protocolList != null);
        return main;
    }

    /** The refreshable list of a screen's pull-to-refresh list. */
    protected static ListView listIn(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The row the list shows at the position, once it has loaded that far (not a placeholder). */
    protected static View row(ListView list, int position) {
        waitFor(() -> list.getChildCount() > position && list.getChildAt(position).getVisibility() == View.VISIBLE);
        return list.getChildAt(position);
    }

    /** Opens the categories tab, the class at classRow and the product at productRow of its list. */
    protected static FinancialProductsDetailActivity openProduct(RentafenActivity main, int classRow, int productRow) {
        main.findViewById(R.id.tab_btn2).performClick();
        row(listIn(main), classRow).performClick();
        FinancialProductsActivity list = next(main, FinancialProductsActivity.class);
        networkUp();
        row(listIn(list), productRow).performClick();
        return next(list, FinancialProductsDetailActivity.class);
    }

    @After
    public void closeMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }
}
