/*
 * Click handler that closes the alert dialog and then finishes the pay activity, so confirming the
 * dialog also leaves the payment screen.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.widget.AlertDialog2;

public final class DismissFinishListener implements View.OnClickListener {
    final PayActivity activity;
    final AlertDialog2 dialog;

    public DismissFinishListener(PayActivity activity, AlertDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
