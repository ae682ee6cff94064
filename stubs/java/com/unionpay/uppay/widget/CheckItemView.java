// Stand-in for the UnionPay plugin's check item on the result screen.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.CheckBox;

import com.unionpay.uppay.util.UiConstants;

public class CheckItemView extends CheckBox {
    public CheckItemView(Context context, String label, int style) {
        super(context);
        setText(label);
        setTextColor(UiConstants.INFO_TEXT_COLOR);
    }
}
