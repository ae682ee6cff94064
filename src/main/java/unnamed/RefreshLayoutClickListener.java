/*
 * On click, rebuilds the held layout. It empties the layout, passes the length of w.a(owner) and
 * the activity to the three-argument w.a, hands that result to the two-argument w.a, and then adds
 * w.b(owner) to the layout.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public final class RefreshLayoutClickListener implements View.OnClickListener {
    final com.unionpay.uppay.widget.w owner;
    final RelativeLayout layout;
    final Activity activity;

    public RefreshLayoutClickListener(com.unionpay.uppay.widget.w owner, RelativeLayout layout, Activity activity) {
        this.owner = owner;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // remove all subviews from layout, and add a new layout again
        layout.removeAllViews();

        com.unionpay.uppay.widget.w.a(owner, com.unionpay.uppay.widget.w.a(
                owner, com.unionpay.uppay.widget.w.a(owner).length,
                activity));

        layout.addView(com.unionpay.uppay.widget.w.b(owner));
    }
}
