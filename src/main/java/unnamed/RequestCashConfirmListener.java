/*
 * Confirm handler for the cash request dialog. For any button index, the dialog is dismissed
 * before RequestCashActivity.submitCashRequest runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.rentafen.androidapp.ui.main.setting.RequestCashActivity;

public class RequestCashConfirmListener implements DialogInterface.OnClickListener {

    final RequestCashActivity activity;

    public RequestCashConfirmListener(RequestCashActivity requestCashActivity) {
        this.activity = requestCashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RequestCashActivity.submitCashRequest(this.activity);
    }
}
