/*
 * Logs a JSON object through cn.jpush.android.util.y.c, using labels[1] as the first argument and
 * labels[0] as a prefix to the JSON text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonLogTask implements Runnable {
    /**
     * Both labels are decoded once, when the class loads.
     */
    private static final String[] labels = new String[]{decode(""), decode("")};
    final JSONObject json;

    public JsonLogTask(JSONObject jsonobject) {
        json = jsonobject;
    }

    @Override
    public final void run() {
        try {
            // toString(1) indents by one space and can throw JSONException; the fallback logs the
            // compact form instead.
            cn.jpush.android.util.y.c(labels[1], new StringBuilder(labels[0]).append(json.toString(1)).toString());
        } catch (JSONException e) {
            cn.jpush.android.util.y.c(labels[1], new StringBuilder(labels[0]).append(json.toString()).toString());
        }
    }

    // XORs each char with a five-value key repeating by position
    private static String decode(String s) {
        char ac[] = s.toCharArray();
        for (int j = 0; j < ac.length; j++) {
            int key;
            // The key cycles with the index, so index 7 gives 7 % 5 = 2 and key 15.
            switch (j % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 16;
                    break;
            }
            ac[j] = (char) (key ^ ac[j]);
        }
        return new String(ac).intern();
    }

}
