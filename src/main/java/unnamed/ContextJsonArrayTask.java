/*
 * Captures a Context and a JSONArray and, when run, passes both to cn.jpush.android.util.ad.b on
 * the running thread.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;

public final class ContextJsonArrayTask implements Runnable {
    Context context;
    JSONArray jsonArray;

    public ContextJsonArrayTask(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    @Override
    public final void run() {
        cn.jpush.android.util.ad.b(context, jsonArray);
    }
}
