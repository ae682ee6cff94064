// Stand-in for the JPush Android SDK's ServiceInterface: push is not rebuilt; it reports nothing.
package cn.jpush.android.service;

import android.content.Context;

public class ServiceInterface {

    public static void a(String messageId, int code, Context context) {
    }
}
