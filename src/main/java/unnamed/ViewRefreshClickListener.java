package unnamed;

import android.view.View;

/**
 * Each click calls the static n.a with the held view.
 */
public final class ViewRefreshClickListener implements View.OnClickListener {
    final com.unionpay.uppay.view.n view;

    public ViewRefreshClickListener(com.unionpay.uppay.view.n view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        com.unionpay.uppay.view.n.a(view);
    }
}
