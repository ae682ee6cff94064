package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;

public final class PayButtonClickListener implements View.OnClickListener {
    final com.unionpay.uppay.view.n view;

    public PayButtonClickListener(com.unionpay.uppay.view.n view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The view's context must be a PayActivity, or this cast throws.
        PayActivity activity = (PayActivity) view.getContext();

        // The flag m.c picks which task runs; both get one fresh r as their only argument.
        if (view.b_3.m.c) {
            new com.unionpay.uppay.task.k(activity)
                    .execute(new com.unionpay.uppay.task.r[]{new com.unionpay.uppay.task.r()});
        } else {
            new com.unionpay.uppay.task.j(activity)
                    .execute(new com.unionpay.uppay.task.r[]{new com.unionpay.uppay.task.r()});
        }
    }
}
