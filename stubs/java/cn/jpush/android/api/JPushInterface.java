// Stand-in for the JPush Android SDK: push is a service that is not rebuilt; it registers nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
