/*
 * Recomputes the payment amount whenever the share-count text changes: the count is multiplied by
 * the dialog's price, and the formatted amount is stored in the dialog and shown.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentafen.androidapp.ui.views.BuyConfirmDialog;
import com.rentafen.androidapp.util.Util;

public class BuyConfirmTextWatcher implements TextWatcher {

    final BuyConfirmDialog dialog;

    public BuyConfirmTextWatcher(BuyConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 投资金额 = 份数 × 单价
        int count = s.length() > 0 ? Integer.parseInt(s.toString()) : 0;
        // Empty text counts as 0 shares, giving a zero amount; 3 shares at price 100.0 give 300.0
        // before Util.formatMony formats it.
        double amount = count * BuyConfirmDialog.getPrice(this.dialog);
        BuyConfirmDialog.setPayAmount(this.dialog, Util.formatMony(amount));
        // The shown text is read back from the stored formatted value, so the display matches the
        // dialog's state.
        BuyConfirmDialog.updatePayMoneyText(this.dialog, BuyConfirmDialog.getPayAmount(this.dialog));
    }
}
