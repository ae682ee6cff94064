// Stand-in for the UnionPay plugin's notice block: a title and its lines.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.uppay.util.UiConstants;

import java.util.List;

public class NoticeView extends LinearLayout {
    public NoticeView(Context context, String title, List<String> lines) {
        super(context);
        setOrientation(VERTICAL);
        TextView head = new TextView(context);
        head.setText(title);
        head.setTextColor(UiConstants.TITLE_TEXT_COLOR);
        addView(head);
        for (String line : lines) {
            TextView text = new TextView(context);
            text.setText(line);
            text.setTextColor(UiConstants.HINT_TEXT_COLOR);
            addView(text);
        }
    }
}
