// Stand-in for the JPush Android SDK's download callback (cn.jpush.android.util.p): told whether a file arrived and where.
package cn.jpush.android.util;

public interface p {

    void a(boolean success, String path);
}
