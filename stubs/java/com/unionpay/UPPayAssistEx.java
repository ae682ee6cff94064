// Stand-in for the UnionPay plugin's entry point (a payment service, not rebuilt): it starts the
// plugin's PayActivity with the order number when that activity is installed, and installs nothing.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    public static final String PLUGIN_ACTIVITY = "com.unionpay.uppay.PayActivity";
    public static final int REQUEST_PAY = 10;

    /** Returns -1 when the plugin is not installed, else 0 once its activity is started. */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent().setClassName(context, PLUGIN_ACTIVITY);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return -1;
        }
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_PAY);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return 0;
    }

    public static void installUPPayPlugin(Context context) {
    }
}
