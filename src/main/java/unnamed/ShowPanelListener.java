/*
 * Click handler for a balance enquiry dialog that dismisses the dialog and switches the activity
 * to the phone number view. The task's context must be a PayActivity.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.task.BalanceEnquiryTask;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.ViewCache;
import com.unionpay.uppay.view.PhoneNumView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class ShowPanelListener implements View.OnClickListener {
    final BalanceEnquiryTask task;
    final AlertDialog2 dialog;

    public ShowPanelListener(BalanceEnquiryTask task, AlertDialog2 dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        PayActivity activity = (PayActivity)this.task.context;
        ViewCache cache = AppController.getModel(this.task.context).viewCache;
        // The view is looked up in the shared cache under key 20003 and built and stored there
        // only on first use, so later clicks reuse the same instance.
        View panel = cache.getView(20003);
        if (panel == null) {
            panel = new PhoneNumView(activity);
            cache.putView(20003, panel);
        }

        activity.setContentView(panel);
    }
}
