// Stand-in for the UnionPay plugin's logger.
package com.unionpay.uppay.util;

import android.util.Log;

public class UPLog {
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void log(String tag, String msg) { Log.v(tag, msg); }
}
