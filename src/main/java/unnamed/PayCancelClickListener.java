/*
 * Finishes the pay activity when any button of an AlertDialog is clicked; clicks from other
 * DialogInterface types do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rentafen.androidapp.ui.main.comm.PayActivity;

public class PayCancelClickListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    public PayCancelClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog instanceof AlertDialog) {
            this.activity.finish();
        }
    }
}
