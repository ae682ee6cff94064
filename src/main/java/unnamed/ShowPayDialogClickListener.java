/*
 * Pay click handler that builds a new AlertDialog2 on the widget's PayActivity context and stores
 * it with c.a(widget, dialog). It then sets the dialog's message and both button listeners.
 * ConfirmPayClickListener and CloseDialogClickListener read the same dialog back through
 * c.a(widget), and each click replaces the stored dialog.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.AlertDialog2;

public final class ShowPayDialogClickListener implements View.OnClickListener {
    final com.unionpay.uppay.widget.c widget;

    public ShowPayDialogClickListener(com.unionpay.uppay.widget.c widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        PayActivity activity = (PayActivity) widget.getContext();

        // show a confirm dialog
        com.unionpay.uppay.widget.c.a(widget,
                new AlertDialog2(
                        activity));
        com.unionpay.uppay.widget.c.a(widget).setMessage(
                UiConstants.PAY_CONFIRM_MESSAGE, true);
        // Both listeners receive this object so they can reach the widget, and through it the
        // stored dialog.
        com.unionpay.uppay.widget.c.a(widget).setConfirmListener(new ConfirmPayClickListener(this, activity));
        com.unionpay.uppay.widget.c.a(widget).setCancelListener(new CloseDialogClickListener(this));
    }
}
