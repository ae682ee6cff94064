package unnamed;

import com.unionpay.uppay.PayActivity;

public final class ShowNextViewRunnable implements Runnable {
    final com.unionpay.uppay.view.w view;
    final PayActivity activity;

    public ShowNextViewRunnable(com.unionpay.uppay.view.w view, PayActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The view is fetched from g through a(activity) on each run, not built here, then made
        // the content.
        com.unionpay.uppay.view.aj cardPayFormView =
                com.unionpay.uppay.util.b.a(activity).g.a(activity);
        activity.setContentView(cardPayFormView);
    }
}
