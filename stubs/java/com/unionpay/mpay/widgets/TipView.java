// Stand-in for the UnionPay mpay title and tip text.
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TipView extends TextView {
    public TipView(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF222222);
        setText(text);
    }
}
