// Stand-in for the UnionPay plugin's label text.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.TextView;

public class InfoTextView extends TextView {
    public InfoTextView(Context context) {
        super(context);
    }

    public InfoTextView(Context context, float size, int color, String text) {
        super(context);
        setTextSize(size);
        setTextColor(color);
        setText(text);
    }
}
