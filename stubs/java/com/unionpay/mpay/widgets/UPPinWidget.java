// Stand-in for the UnionPay mpay PIN input (the secure keypad is not rebuilt: a masked text input).
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.text.InputType;

import org.json.JSONObject;

public class UPPinWidget extends TextInputWidget {
    public UPPinWidget(Context context, JSONObject item, ElementListener listener) {
        super(context, item, listener);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /** Drops the PIN. */
    public void release() {
        input.setText("");
    }
}
