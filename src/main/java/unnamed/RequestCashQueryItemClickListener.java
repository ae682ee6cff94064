/*
 * Handles a choice in the status menu of the cash request query screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rentafen.androidapp.ui.main.setting.RequestCashQueryActivity;

public class RequestCashQueryItemClickListener implements AdapterView.OnItemClickListener {

    final RequestCashQueryActivity activity;

    public RequestCashQueryItemClickListener(RequestCashQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 按所选状态重新查询
        RequestCashQueryActivity.setStatusFilter(this.activity, position);
        // The same position indexes sortOptions for the label, so the menu rows and sortOptions
        // must share one order.
        RequestCashQueryActivity.getSortLabel(this.activity).setText(this.activity.sortOptions[position]);
        RequestCashQueryActivity.getSortMenu(this.activity).dismiss();
        // Reload runs last, after the filter is set and the menu is dismissed.
        RequestCashQueryActivity.reloadData(this.activity);
    }
}
