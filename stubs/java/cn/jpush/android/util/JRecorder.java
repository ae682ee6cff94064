// Stand-in for the JPush Android SDK's JRecorder (its usage recorder): push is not rebuilt; it records nothing.
package cn.jpush.android.util;

public class JRecorder {

    private static final JRecorder INSTANCE = new JRecorder();

    public static JRecorder a() {
        return INSTANCE;
    }

    public static void a(boolean enabled) {
    }

    public static void a(JRecorder recorder) {
    }

    public static void a(JRecorder recorder, int type) {
    }
}
