/*
 * Dialog button handler on the cash request screen. A press with any button index only dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.rentafen.androidapp.ui.main.setting.RequestCashActivity;

public class RequestCashDismissListener implements DialogInterface.OnClickListener {

    final RequestCashActivity activity;

    public RequestCashDismissListener(RequestCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
