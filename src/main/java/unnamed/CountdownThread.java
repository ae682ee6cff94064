/*
 * Background thread that runs a one-minute countdown for a StatusView. About once a second it
 * sends the whole seconds left to the given handler as the message's what. When time runs out it
 * posts the end through StatusView.postCountdownEnd and then calls StatusView.clearCountdown on
 * the owner.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import com.unionpay.uppay.widget.StatusView;

public final class CountdownThread extends Thread {
    final StatusView owner;
    final Handler handler;
    public CountdownThread(StatusView owner, Handler handler) {
        super();
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // count down one minute, posting the remaining seconds every second
        long finishTime = System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS;
        while (true) {

            long timeCurrent = System.currentTimeMillis();
            if (timeCurrent > finishTime) {
                break;
            }
            // Integer division rounds down: 59,400 ms left gives 59. Under 1,000 ms gives 0, which
            // ends the loop without sending a 0 count.
            int remaining = (int) ((finishTime - timeCurrent) / DateUtils.SECOND_IN_MILLIS);
            if (remaining == 0)
                break;
            Message msg = new Message();
            msg.what = remaining;
            this.handler.sendMessage(msg);
            try {
                Thread.sleep(DateUtils.SECOND_IN_MILLIS);
            } catch (InterruptedException e) {
                // On interrupt the end is still posted, but the owner keeps its thread.
                StatusView.postCountdownEnd(this.handler);
                return;
            }
        }
        StatusView.postCountdownEnd(this.handler);
        StatusView.clearCountdown(this.owner);
    }

}
