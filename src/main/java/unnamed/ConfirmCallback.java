/*
 * Dialog button handler for a CardListView page. It sets the config flag skipConfirm before
 * calling confirmExit, so the flag is already true when the exit runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.mpay.views.CardListView;

public final class ConfirmCallback implements DialogInterface.OnClickListener {
    final CardListView page;

    public ConfirmCallback(CardListView page) {
        this.page = page;
    }

    /**
     * "Leave" exits without asking again.
     */
    public final void onClick(DialogInterface dialog, int which) {
        this.page.config.skipConfirm = true;
        this.page.confirmExit();
    }
}
