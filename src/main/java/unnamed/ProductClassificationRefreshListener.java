/*
 * Pull-to-refresh listener for the product classification list. Every pull calls
 * ProductClassificationFragment.refreshData for the stored fragment, whichever refresh view fired
 * it.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rentafen.androidapp.ui.main.fragments.ProductClassificationFragment;

public class ProductClassificationRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ProductClassificationFragment fragment;

    public ProductClassificationRefreshListener(ProductClassificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ProductClassificationFragment.refreshData(this.fragment);
    }
}
