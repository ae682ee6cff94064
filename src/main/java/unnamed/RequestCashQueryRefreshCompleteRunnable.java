/*
 * Runnable that, when run, calls onRefreshComplete on the query screen's pull-to-refresh list,
 * which ends that list's refreshing state.
 */
package unnamed;

import com.rentafen.androidapp.ui.main.setting.RequestCashQueryActivity;

public class RequestCashQueryRefreshCompleteRunnable implements Runnable {

    final RequestCashQueryActivity activity;

    public RequestCashQueryRefreshCompleteRunnable(RequestCashQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestCashQueryActivity.getRefreshListView(this.activity).onRefreshComplete();
    }
}
