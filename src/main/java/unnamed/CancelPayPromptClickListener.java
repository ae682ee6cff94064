/*
 * Bound at construction to one OrderInfoView; the clicked view is ignored, so the prompt always
 * targets the held OrderInfoView.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.view.OrderInfoView;

/**
 * Each click calls OrderInfoView.showConfirmDialog with the held view.
 */
public final class CancelPayPromptClickListener implements View.OnClickListener {
    final OrderInfoView view;

    public CancelPayPromptClickListener(OrderInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        OrderInfoView.showConfirmDialog(view);
    }
}
