/*
 * Button callback that keeps a CardListView and, when pressed, closes through that page's
 * dialogHelper rather than the DialogInterface passed in; which is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.mpay.views.CardListView;

public final class CancelCallback implements DialogInterface.OnClickListener {
    final CardListView page;

    public CancelCallback(CardListView page) {
        this.page = page;
    }

    /**
     * "Stay" only closes the exit dialog.
     */
    public final void onClick(DialogInterface dialog, int which) {
        this.page.dialogHelper.dismissDialog();
    }
}
