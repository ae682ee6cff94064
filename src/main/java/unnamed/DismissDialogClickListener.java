/*
 * Click handler that only dismisses the held AlertDialog2. Unlike CancelPayClickListener, it
 * neither resets the page nor finishes the activity.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.view.OrderInfoView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class DismissDialogClickListener implements View.OnClickListener {
    final OrderInfoView payView;
    final AlertDialog2 dialog;

    public DismissDialogClickListener(OrderInfoView payView, AlertDialog2 dialog) {
        this.payView = payView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
