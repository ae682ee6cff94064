/*
 * Click handler for a dialog tied to the SMS code sending task; a click dismisses the dialog and
 * leaves the task itself untouched.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.task.SendSmsCodeTask;
import com.unionpay.uppay.widget.AlertDialog2;

public final class DismissOnlyListener implements View.OnClickListener {
    final SendSmsCodeTask task;
    final AlertDialog2 dialog;

    public DismissOnlyListener(SendSmsCodeTask task, AlertDialog2 dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
