package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;

/**
 * Handles cancel from dialog m: the dialog closes first, then the activity runs c() and
 * b("cancel"), in that order.
 */
public final class CancelPayClickListener implements View.OnClickListener {
    final com.unionpay.uppay.view.n payView;
    final com.unionpay.uppay.widget.m dialog;
    final PayActivity activity;

    public CancelPayClickListener(com.unionpay.uppay.view.n payView, com.unionpay.uppay.widget.m dialog, PayActivity activity) {
        this.payView = payView;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.c();
        activity.b("cancel");
    }
}
