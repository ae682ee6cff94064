// Stand-in for the JPush Android SDK's report sender (cn.jpush.android.util.ad): push is not rebuilt; it sends nothing.
package cn.jpush.android.util;

import android.content.Context;

import org.json.JSONArray;

public class ad {

    public static void b(Context context, JSONArray reports) {
    }
}
