package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.OrderInfoView;
import com.unionpay.uppay.widget.AlertDialog2;

/**
 * Handles cancel from the dialog: the dialog closes first, then the activity runs resetPage() and
 * finishWithResult("cancel"), in that order.
 */
public final class CancelPayClickListener implements View.OnClickListener {
    final OrderInfoView payView;
    final AlertDialog2 dialog;
    final PayActivity activity;

    public CancelPayClickListener(OrderInfoView payView, AlertDialog2 dialog, PayActivity activity) {
        this.payView = payView;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.resetPage();
        activity.finishWithResult("cancel");
    }
}
