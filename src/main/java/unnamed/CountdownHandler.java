package unnamed;

import android.os.Handler;
import android.os.Message;
import com.unionpay.uppay.widget.StatusView;

/**
 * The no-argument constructor binds to the creating thread's looper, where handleMessage runs.
 */
public final class CountdownHandler extends Handler {
    final StatusView owner;
    final String text;
    final String suffix;
    /**
     * text is shown again at the end; suffix follows each seconds count.
     */
    public CountdownHandler(StatusView owner, String text, String suffix) {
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
            StatusView.getLabel(owner).setText(this.text);
        } else {
            // show the remaining seconds
            StatusView.getLabel(owner).setText((msg.what + this.suffix));
        }

    }
}
