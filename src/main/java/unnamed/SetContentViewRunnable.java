/*
 * Posted work that swaps the PayActivity's content for the card pay form from the model's view
 * cache. Unlike ConfirmPayClickListener, it does not call clearInputs on the form first.
 */
package unnamed;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.AppController;

public final class SetContentViewRunnable implements Runnable {
    final com.unionpay.uppay.view.y view;
    final PayActivity activity;

    public SetContentViewRunnable(com.unionpay.uppay.view.y view, PayActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Replaces the whole activity content with the cached card form.
        activity.setContentView(
                AppController.getModel(activity).viewCache.getCardPayFormView(activity));
    }
}
