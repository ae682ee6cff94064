/*
 * Handles progress-dialog messages for a BaseActivity: code 0 dismisses the activity's
 * progressDialog and clears the field, and code 1 copies the title and message from a ProgressInfo
 * in msg.obj onto it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rentafen.androidapp.ui.base.BaseActivity;

public class BaseActivityMessageHandler implements Handler.Callback {

    final BaseActivity activity;

    public BaseActivityMessageHandler(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A dialog that exists but is not showing is left in place; once the field is
                // null, later code 1 messages change nothing.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                break;
            case 1:
                BaseActivity.ProgressInfo info = (BaseActivity.ProgressInfo) msg.obj;
                if (info != null && activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.setTitle(info.title);
                    activity.progressDialog.setMessage(info.message);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
