/*
 * Runnable that, when run, clears the pending flag on the RentafenActivity.ExitTimer it was built
 * with.
 */
package unnamed;

import com.rentafen.androidapp.ui.main.RentafenActivity;

public class ExitResetTask implements Runnable {

    final RentafenActivity.ExitTimer timer;

    public ExitResetTask(RentafenActivity.ExitTimer exitTimer) {
        this.timer = exitTimer;
    }

    @Override
    public void run() {
        RentafenActivity.ExitTimer.setPending(this.timer, false);
    }
}
