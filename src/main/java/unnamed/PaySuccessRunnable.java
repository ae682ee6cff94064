package unnamed;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.CardInfoView;

/**
 * Posted work that reports the string "success" to the activity through finishWithResult.
 */
public final class PaySuccessRunnable implements Runnable {
    final CardInfoView view;
    final PayActivity activity;

    public PaySuccessRunnable(CardInfoView view, PayActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishWithResult("success");
    }
}
