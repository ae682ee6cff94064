/*
 * On click, casts the stored context to PayActivity and replaces the whole activity content with a
 * new y built for it. A context that is not a PayActivity throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.widget.CheckBoxView;

public final class OpenViewClickListener implements View.OnClickListener {
    final CheckBoxView owner;
    final Context context;

    public OpenViewClickListener(CheckBoxView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        // show the next view
        PayActivity activity = (PayActivity) context;
        activity.setContentView(new com.unionpay.uppay.view.y(activity));
    }
}
