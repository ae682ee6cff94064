/*
 * Ends the pull-to-refresh state of TradeRecordActivity's list when run, so it can be posted after
 * a refresh or load-more finishes.
 */
package unnamed;

import com.rentafen.androidapp.ui.main.assets.TradeRecordActivity;

public class TradeRecordRefreshCompleteTask implements Runnable {

    final TradeRecordActivity activity;

    public TradeRecordRefreshCompleteTask(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TradeRecordActivity.getRefreshListView(this.activity).onRefreshComplete();
    }
}
