/*
 * Click handler that dismisses the given alert dialog and nothing more, leaving the pay activity
 * open, unlike the variant that also finishes the activity.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.widget.AlertDialog2;

public final class DismissDialogListener implements View.OnClickListener {
    final PayActivity activity;
    final AlertDialog2 dialog;

    public DismissDialogListener(PayActivity activity, AlertDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
