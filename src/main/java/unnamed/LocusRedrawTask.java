/*
 * Timer task that resets the pattern view's points and then requests a redraw; postInvalidate is
 * used because a TimerTask runs on the Timer's thread.
 */
package unnamed;

import com.rentafen.androidapp.ui.lockpattern.locus.LocusPassWordView;

import java.util.TimerTask;

public class LocusRedrawTask extends TimerTask {

    final LocusPassWordView view;

    public LocusRedrawTask(LocusPassWordView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LocusPassWordView.resetPoints(this.view);
        this.view.postInvalidate();
    }
}
