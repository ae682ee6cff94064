// Stand-in for the JPush Android SDK's helper cn.jpush.android.util.a: push is not rebuilt; it does nothing.
package cn.jpush.android.util;

import android.content.Context;

public class a {

    public static void e(Context context, String value) {
    }
}
