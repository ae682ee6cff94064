/*
 * Dismisses the held BuyConfirmDialog each time it is run; the dialog is fixed at construction.
 */
package unnamed;

import com.rentafen.androidapp.ui.views.BuyConfirmDialog;

public class BuyConfirmDismissRunnable implements Runnable {

    final BuyConfirmDialog dialog;

    public BuyConfirmDismissRunnable(BuyConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
