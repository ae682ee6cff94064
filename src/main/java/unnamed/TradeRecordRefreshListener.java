/*
 * Maps the two pull gestures of TradeRecordActivity's list: pulling down calls refresh and pulling
 * up calls loadMore, as OnRefreshListener2 reports the two directions separately.
 */
package unnamed;

import android.widget.ListView;

import com.rentafen.androidapp.ui.main.assets.TradeRecordActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TradeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final TradeRecordActivity activity;

    public TradeRecordRefreshListener(TradeRecordActivity tradeRecordActivity) {
        this.activity = tradeRecordActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        TradeRecordActivity.refresh(this.activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        TradeRecordActivity.loadMore(this.activity);
    }
}
