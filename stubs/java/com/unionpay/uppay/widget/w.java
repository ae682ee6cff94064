// Stand-in for an unnamed UnionPay plugin list (obfuscated "w") that RefreshLayoutClickListener rebuilds.
package com.unionpay.uppay.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class w {
    private String[] items = new String[0];
    private View content;

    public static String[] a(w list) {
        return list.items;
    }

    /** Builds a column with the first count items. */
    public static View a(w list, int count, Activity activity) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < count; i++) {
            TextView text = new TextView(activity);
            text.setText(list.items[i]);
            column.addView(text);
        }
        return column;
    }

    public static void a(w list, View content) {
        list.content = content;
    }

    public static View b(w list) {
        return list.content;
    }
}
