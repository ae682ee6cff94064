// Stand-in for the JPush Android SDK's logger (cn.jpush.android.util.y): push is not rebuilt; it logs nothing.
package cn.jpush.android.util;

public class y {

    public static void b() {
    }

    public static void c(String tag, String message) {
    }

    public static void g() {
    }
}
