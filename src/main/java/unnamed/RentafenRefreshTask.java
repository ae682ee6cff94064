package unnamed;

import com.rentafen.androidapp.ui.main.RentafenActivity;

public class RentafenRefreshTask implements Runnable {

    final RentafenActivity.ExitTimer activity;

    public RentafenRefreshTask(RentafenActivity.ExitTimer exitTimer) {
        this.activity = exitTimer;
    }

    @Override
    public void run() {
        RentafenActivity.ExitTimer.setPending(this.activity, false);
    }
}
