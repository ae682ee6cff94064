/*
 * Background thread that initialises the network client with the given context and then starts it,
 * in that order.
 */
package unnamed;

import android.content.Context;

import com.unionpay.uppay.net.NetClient;

public final class NetInitThread extends Thread {
    final Context context;

    public NetInitThread(Context context) {
        this.context = context;
    }

    public final void run() {
        NetClient.init(this.context);
        NetClient.start();
    }
}
