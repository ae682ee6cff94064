/*
 * Text label for a CheckBoxView that toggles its owner on a completed tap. On ACTION_UP it flips
 * the owner's state and calls refreshBox to redraw the box.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;
import com.unionpay.uppay.widget.CheckBoxView;

public final class ToggleTextView extends TextView {
    final CheckBoxView owner;

    public ToggleTextView(CheckBoxView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN is needed: a view that returns false for the down event
        // does not receive the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // toggle the check state
            this.owner.setCheckState(
                    !this.owner.isChecked());
            // After the flip, the box is redrawn; other actions go to TextView.
            CheckBoxView.refreshBox(this.owner);
            return true;
        }

        return super.onTouchEvent(event);
    }
}
