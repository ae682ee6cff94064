package unnamed;

import android.view.View;

/**
 * Flips the state, then picks the background from the state just written.
 */
public final class ToggleCheckClickListener implements View.OnClickListener {
    final com.unionpay.uppay.widget.i view;

    public ToggleCheckClickListener(com.unionpay.uppay.widget.i view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // toggle the selected value
        com.unionpay.uppay.widget.i.a(view, !com.unionpay.uppay.widget.i.a(view));

        // set button background for the new state
        if (com.unionpay.uppay.widget.i.a(view)) {
            // A true state picks drawable 1021, false picks 1020; the state is read after the
            // toggle.
            com.unionpay.uppay.widget.i.c(view).setBackgroundDrawable(
                    com.unionpay.uppay.widget.i.b(view).n.a(1021));
        } else {
            com.unionpay.uppay.widget.i.c(view).setBackgroundDrawable(
                    com.unionpay.uppay.widget.i.b(view).n.a(1020));
        }
    }
}
