package unnamed;

import android.view.View;

/**
 * Only dismisses the dialog; no payment state or activity method is touched.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    final com.unionpay.uppay.view.n payView;
    final com.unionpay.uppay.widget.m dialog;

    public DismissDialogClickListener(com.unionpay.uppay.view.n payView, com.unionpay.uppay.widget.m dialog) {
        this.payView = payView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
