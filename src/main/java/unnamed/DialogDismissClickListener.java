/*
 * Click handler that dismisses the alert dialog it was built with; it serves as the confirm action
 * of the credit card submit listener's error dialog.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class DialogDismissClickListener implements View.OnClickListener {
    final CreditCardSubmitClickListener owner;
    final AlertDialog2 dialog;

    DialogDismissClickListener(CreditCardSubmitClickListener owner, AlertDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
