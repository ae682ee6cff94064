/*
 * Cancel handler for the pay confirm dialog built by ShowPayDialogClickListener: it only calls
 * dismiss() on what c.a returns for the parent's widget.
 */
package unnamed;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final ShowPayDialogClickListener parent;

    CloseDialogClickListener(ShowPayDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        com.unionpay.uppay.widget.c.a(parent.widget).dismiss();
    }
}
