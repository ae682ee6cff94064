// Stand-in for the UnionPay mpay pages' logger.
package com.unionpay.mpay.utils;

import android.util.Log;

public class LogUtil {
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
}
