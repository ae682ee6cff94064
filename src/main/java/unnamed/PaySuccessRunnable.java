package unnamed;

import com.unionpay.uppay.PayActivity;

/**
 * Posted work that reports the string "success" to the activity through b.
 */
public final class PaySuccessRunnable implements Runnable {
    final com.unionpay.uppay.view.t view;
    final PayActivity activity;

    public PaySuccessRunnable(com.unionpay.uppay.view.t view, PayActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.b("success");
    }
}
