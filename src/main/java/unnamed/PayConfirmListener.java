/*
 * Confirm handler for a dialog raised by the query task. It dismisses the dialog. If the request
 * reports an error, the request goes back to the task to show its error dialog; otherwise the task
 * opens the tip view on the activity.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.task.QueryTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.widget.AlertDialog2;

public final class PayConfirmListener implements View.OnClickListener {
    final QueryTask task;
    final AlertDialog2 dialog;
    final TaskResult request;
    final PayActivity activity;

    public PayConfirmListener(QueryTask task, AlertDialog2 dialog, TaskResult request, PayActivity activity) {
        this.task = task;
        this.dialog = dialog;
        this.request = request;
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.request.hasError()) {
            this.task.showErrorDialog(this.request);
        } else {
            QueryTask.openTipView(this.task, this.activity);
        }

    }
}
