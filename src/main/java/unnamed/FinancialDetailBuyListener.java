/*
 * Forwards both buy-dialog callbacks to a FinancialProductsDetailActivity. Reading the protocol
 * opens ProtocolDetailActivity for the given id. Confirming passes the entered amount string to
 * triggerBuy.
 */
package unnamed;

import android.content.Intent;

import com.rentafen.androidapp.ui.main.financialproducts.FinancialProductsDetailActivity;
import com.rentafen.androidapp.ui.main.financialproducts.ProtocolDetailActivity;
import com.rentafen.androidapp.ui.views.BuyConfirmDialog;

public class FinancialDetailBuyListener implements BuyConfirmDialog.BuyConfirmDialogListener {

    final FinancialProductsDetailActivity activity;

    public FinancialDetailBuyListener(FinancialProductsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadProtocol(int id) {
        Intent intent = new Intent(this.activity, ProtocolDetailActivity.class);
        // The id is sent as an int extra under KEY_ARTICLE_ID.
        intent.putExtra("KEY_ARTICLE_ID", id);
        this.activity.startActivity(intent);
    }

    @Override
    public void onConfirm(String payAmount) {
        FinancialProductsDetailActivity.triggerBuy(this.activity, payAmount);
    }
}
