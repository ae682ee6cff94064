/*
 * Dialog button handler for the product detail screen. A press with any button index only
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;

public class FinancialDismissListener implements DialogInterface.OnClickListener {

    final FinancialProductsDetailActivity activity;

    public FinancialDismissListener(FinancialProductsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
