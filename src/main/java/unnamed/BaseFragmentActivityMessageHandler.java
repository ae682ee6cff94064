/*
 * Gives a BaseFragmentActivity the same progress-dialog handling: what 0 dismisses and nulls
 * progressDialog, what 1 sets its title and message from the ProgressInfo carried in msg.obj, and
 * any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rentafen.androidapp.ui.base.BaseFragmentActivity;

public class BaseFragmentActivityMessageHandler implements Handler.Callback {

    final BaseFragmentActivity activity;

    public BaseFragmentActivityMessageHandler(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                break;
            case 1:
                BaseFragmentActivity.ProgressInfo info = (BaseFragmentActivity.ProgressInfo) msg.obj;
                // Updates apply only to a showing dialog; a null obj or a missing dialog makes the
                // message a no-op.
                if (info != null && activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.setTitle(info.title);
                    activity.progressDialog.setMessage(info.message);
                }
                break;
            default:
                break;
        }
        // False means the message is not marked handled, so the Handler's own handleMessage still
        // receives it.
        return false;
    }
}
