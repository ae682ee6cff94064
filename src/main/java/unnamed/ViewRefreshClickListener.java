package unnamed;

import android.view.View;

import com.unionpay.uppay.view.OrderInfoView;

/**
 * Each click calls OrderInfoView.showConfirmDialog with the held view.
 */
public final class ViewRefreshClickListener implements View.OnClickListener {
    final OrderInfoView view;

    public ViewRefreshClickListener(OrderInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        OrderInfoView.showConfirmDialog(view);
    }
}
