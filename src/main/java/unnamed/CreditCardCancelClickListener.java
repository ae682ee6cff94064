/*
 * Click handler that asks the credit card view passed at construction to hide the keyboard,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.view.CreditCardView;

public final class CreditCardCancelClickListener implements View.OnClickListener {
    final CreditCardView view;

    public CreditCardCancelClickListener(CreditCardView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        this.view.hideKeyboard();
    }
}
