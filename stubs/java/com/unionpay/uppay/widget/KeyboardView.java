// Stand-in for the UnionPay plugin's input-method switch (its own keypad or the system keyboard).
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.CheckBox;

import com.unionpay.uppay.util.UiConstants;

public class KeyboardView extends CheckBox {
    public KeyboardView(Context context) {
        super(context);
        setTextColor(UiConstants.INFO_TEXT_COLOR);
        refresh();
    }

    public void setActive(boolean active) {
        setChecked(active);
    }

    public void refresh() {
        setText(UiConstants.KEYPAD_SWITCH_TEXT);
    }

    public void reset() {
        setChecked(false);
    }
}
