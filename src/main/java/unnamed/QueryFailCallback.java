package unnamed;

import android.content.DialogInterface;

import com.unionpay.mpay.views.ElementsPage;

public final class QueryFailCallback implements DialogInterface.OnClickListener {
    final ElementsPage page;

    public QueryFailCallback(ElementsPage page) {
        this.page = page;
    }

    /**
     * After a failed payment the page stays for another try when the session allows it
     * (failContinue); otherwise the pay flow ends.
     */
    public final void onClick(DialogInterface dialog, int which) {
        if (!this.page.config.failContinue) {
            this.page.finishPay();
        }
    }
}
