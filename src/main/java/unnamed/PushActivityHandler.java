/*
 * Message loop for PushActivity on the looper of the thread that creates it. Codes 0, 2 and 4 set
 * the orientation and schedule the code one higher after 1000 ms; 5 calls PushActivity.d; 6
 * dismisses what PushActivity.e returns, passes 1007 to ServiceInterface.a and finishes; 1, 3 and
 * other codes do nothing.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.ui.PushActivity;

public final class PushActivityHandler extends Handler {
    final PushActivity activity;

    public PushActivityHandler(PushActivity pushActivity) {
        super();
        activity = pushActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // Removing pending 0 and 1 from the handler PushActivity.c returns, before
                // posting, means a burst of code 0 messages leaves a single delayed 1 when that
                // handler is this one.
                PushActivity.c(activity).removeMessages(0);
                PushActivity.c(activity).removeMessages(1);
                sendEmptyMessageDelayed(1, 1000L);
                break;
            }
            case 2: {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                PushActivity.c(activity).removeMessages(2);
                PushActivity.c(activity).removeMessages(3);
                sendEmptyMessageDelayed(3, 1000L);
                break;
            }
            case 4: {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                PushActivity.c(activity).removeMessages(4);
                PushActivity.c(activity).removeMessages(5);
                // Code 4 thus leads, 1000 ms later, to code 5 and the call to PushActivity.d.
                sendEmptyMessageDelayed(5, 1000L);
                break;
            }
            case 5: {
                PushActivity.d(activity);

                break;
            }
            case 6: {
                if (PushActivity.e(activity) != null) {
                    PushActivity.e(activity).dismiss();
                    // message.obj must be a String here, or the cast throws ClassCastException.
                    cn.jpush.android.util.a.e(activity.getApplicationContext(), (String) message.obj);
                    ServiceInterface.a(PushActivity.a(activity), 1007, activity);
                    activity.finish();
                }

                break;
            }
            case 1:
                break;
            case 3:
                break;
        }
    }
}
