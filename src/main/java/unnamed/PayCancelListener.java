package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.task.QueryTask;
import com.unionpay.uppay.widget.AlertDialog2;

public final class PayCancelListener implements View.OnClickListener {
    final QueryTask task;
    final AlertDialog2 dialog;
    final PayActivity activity;

    public PayCancelListener(QueryTask task, AlertDialog2 dialog, PayActivity activity) {
        this.task = task;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Closes the dialog, then runs resetPage before finishing with the result "cancel", so the
     * preparation happens while the activity is still alive.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.resetPage();
        this.activity.finishWithResult("cancel");
    }
}
