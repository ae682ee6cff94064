package unnamed;

import com.unionpay.uppay.view.OrderInfoView;

/**
 * Posted work that calls OrderInfoView.showConfirmDialog with the held view.
 */
public final class CancelPayPromptRunnable implements Runnable {
    final OrderInfoView view;

    public CancelPayPromptRunnable(OrderInfoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        OrderInfoView.showConfirmDialog(view);
    }
}
