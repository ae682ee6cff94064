// Stand-in for the JPush Android SDK's PushActivity (the push message screen): push is not rebuilt; it shows nothing.
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class PushActivity extends Activity {

    private String messageId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public static String a(PushActivity activity) {
        return activity.messageId;
    }

    public static Handler c(PushActivity activity) {
        return activity.handler;
    }

    public static void d(PushActivity activity) {
    }

    public static Dialog e(PushActivity activity) {
        return activity.dialog;
    }
}
