package unnamed;

import com.unionpay.uppay.PayActivity;

public final class SetContentViewRunnable implements Runnable {
    final com.unionpay.uppay.view.y view;
    final PayActivity activity;

    public SetContentViewRunnable(com.unionpay.uppay.view.y view, PayActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Replaces the whole activity content with the view g.a(activity) returns.
        activity.setContentView(
                com.unionpay.uppay.util.b.a(activity).g.a(activity));
    }
}
