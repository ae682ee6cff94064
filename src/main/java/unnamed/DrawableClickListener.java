/*
 * Click handler that opens the credit card view's help popup with the drawable given at
 * construction, passing the view, its context, the view again and that drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.unionpay.uppay.view.CreditCardView;

public final class DrawableClickListener implements View.OnClickListener {
    final CreditCardView view;
    final Drawable drawable;

    public DrawableClickListener(CreditCardView view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    public final void onClick(View clicked) {
        CreditCardView.showHelpPopup(this.view, this.view.getContext(), this.view, this.drawable);
    }
}
