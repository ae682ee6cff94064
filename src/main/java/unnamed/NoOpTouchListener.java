/*
 * Touch listener that consumes nothing: returning false lets every touch on the view continue to
 * its normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.unionpay.mpay.widgets.OptionSelector;

public final class NoOpTouchListener implements View.OnTouchListener {
    final OptionSelector owner;

    public NoOpTouchListener(OptionSelector owner) {
        this.owner = owner;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
