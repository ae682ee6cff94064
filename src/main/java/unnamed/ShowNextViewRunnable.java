package unnamed;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.view.SelectorLayoutView;

public final class ShowNextViewRunnable implements Runnable {
    final SelectorLayoutView view;
    final PayActivity activity;

    public ShowNextViewRunnable(SelectorLayoutView view, PayActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The card form is fetched from the view cache on each run, not built here, then made
        // the content.
        activity.setContentView(
                AppController.getModel(activity).viewCache.getCardPayFormView(activity));
    }
}
