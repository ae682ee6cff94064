// Stand-in for the UnionPay plugin's network client: there is no plugin server here, so it opens no connection.
package com.unionpay.uppay.net;

import android.content.Context;

public class NetClient {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void start() {
    }
}
