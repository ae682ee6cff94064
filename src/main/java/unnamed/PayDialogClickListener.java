/*
 * Dialog button handler on the product detail screen. It dismisses the dialog, then opens the comm
 * PayActivity for a result, so the detail activity receives the outcome in onActivityResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.rentafen.androidapp.ui.main.comm.PayActivity;
import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;

public class PayDialogClickListener implements DialogInterface.OnClickListener {

    final FinancialProductsDetailActivity activity;

    public PayDialogClickListener(FinancialProductsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, PayActivity.class);
        // 3: FinancialProductsDetailActivity 的 REQUEST_RECHARGE
        this.activity.startActivityForResult(intent, 3);
    }
}
