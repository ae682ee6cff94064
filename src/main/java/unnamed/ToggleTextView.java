package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ToggleTextView extends TextView {
    final com.unionpay.uppay.widget.i owner;

    public ToggleTextView(com.unionpay.uppay.widget.i owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true on ACTION_DOWN is required, or ACTION_UP never arrives and nothing
            // toggles.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // toggle the check state
            com.unionpay.uppay.widget.i.a(this.owner,
                    !com.unionpay.uppay.widget.i.a(this.owner));
            // After the flip, i.d is called; other actions go to TextView.
            com.unionpay.uppay.widget.i.d(this.owner);
            return true;
        }

        return super.onTouchEvent(event);
    }
}
