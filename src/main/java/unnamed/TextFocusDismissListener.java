/*
 * Dismiss listener for the submit listener's error dialog. Once the dialog closes, it moves focus
 * back to the field that failed validation. When no field was recorded, as for an expiry error, it
 * does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.unionpay.uppay.view.CreditCardView;

final class TextFocusDismissListener implements DialogInterface.OnDismissListener {
    final CreditCardSubmitClickListener owner;
    final EditText text;

    TextFocusDismissListener(CreditCardSubmitClickListener owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }

    public final void onDismiss(DialogInterface dialog) {
        if (this.text != null) {
            CreditCardView.focusInput(this.owner.view, this.text);
        }

    }
}
