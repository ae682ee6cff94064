/*
 * Pull-to-refresh listener for the product list. Each pull calls reloadProducts on the stored
 * FinancialProductsActivity, whichever refresh view fired it.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsActivity;

public class FinancialProductsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FinancialProductsActivity activity;

    public FinancialProductsRefreshListener(FinancialProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        FinancialProductsActivity.reloadProducts(this.activity);
    }
}
