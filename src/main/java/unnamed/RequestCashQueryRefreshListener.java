/*
 * Two-way refresh listener for the cash request query list. Pulling down calls reloadData and
 * pulling up calls loadMore on the stored activity. The same reloadData also runs when a new
 * status is chosen.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rentafen.androidapp.ui.main.setting.RequestCashQueryActivity;

public class RequestCashQueryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RequestCashQueryActivity activity;

    public RequestCashQueryRefreshListener(RequestCashQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        RequestCashQueryActivity.reloadData(this.activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        RequestCashQueryActivity.loadMore(this.activity);
    }
}
