// Stand-in for the UnionPay plugin's step tip under a screen header.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.TextView;

import com.unionpay.uppay.util.UiConstants;

public class CardTitleView extends TextView {
    public CardTitleView(Context context, int page) {
        super(context);
        setTextColor(UiConstants.HINT_TEXT_COLOR);
        reset(page);
    }

    /** Shows the tip of the page with this key. */
    public void reset(int page) {
        switch (page) {
            case 20004: setText(UiConstants.TIP_ORDER); break;
            case 20005: setText(UiConstants.TIP_RESULT); break;
            case 20007: setText(UiConstants.TIP_CREDIT_CARD); break;
            default: setText(UiConstants.TIP_CARD); break;
        }
    }
}
