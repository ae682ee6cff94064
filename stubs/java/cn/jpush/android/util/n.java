// Stand-in for the JPush Android SDK's HTTP helper (cn.jpush.android.util.n): hands out a plain Apache HTTP client.
package cn.jpush.android.util;

import org.apache.http.impl.client.DefaultHttpClient;

public class n {

    public static DefaultHttpClient a() {
        return new DefaultHttpClient();
    }
}
