package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument constructor binds to the creating thread's looper, where handleMessage runs.
 */
public final class CountdownHandler extends Handler {
    final com.unionpay.uppay.widget.p owner;
    final String text;
    final String suffix;
    /**
     * text goes to a(text) at the end; suffix follows each seconds count.
     */
    public CountdownHandler(com.unionpay.uppay.widget.p owner, String text, String suffix) {
        super();
        this.owner = owner;
        this.text = text;
        this.suffix = suffix;
    }

    @Override
    public final void handleMessage(Message msg) {
        // countdown finished
        if (msg.what == -1) {
            // enable the button first
            owner.setEnabled(true);
            com.unionpay.uppay.widget.p.a(owner).a(this.text);
        } else {
            // show the remaining seconds
            com.unionpay.uppay.widget.p.a(owner).setText((msg.what + this.suffix));
        }

    }
}
