/*
 * On a click from an AlertDialog, whichever button, asks UPPayAssistEx to install the UnionPay
 * plugin and then finishes the pay activity; other dialog types are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rentafen.androidapp.ui.main.comm.PayActivity;
import com.unionpay.UPPayAssistEx;

public class PayInstallClickListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    public PayInstallClickListener (PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog instanceof AlertDialog) {
            UPPayAssistEx.installUPPayPlugin(this.activity);
            this.activity.finish();
        }
    }
}
