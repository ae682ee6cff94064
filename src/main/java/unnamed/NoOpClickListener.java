/*
 * Click listener with an empty onClick, so a view given it takes clicks without any action.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    final com.unionpay.uppay.widget.a widget;

    public NoOpClickListener(com.unionpay.uppay.widget.a widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
    }
}
