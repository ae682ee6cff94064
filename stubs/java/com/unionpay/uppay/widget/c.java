// Stand-in for an unnamed UnionPay plugin pay button (obfuscated "c"): it asks to confirm before the card is taken.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.Button;

import com.unionpay.uppay.util.UiConstants;

import unnamed.ShowPayDialogClickListener;

public class c extends Button {
    private AlertDialog2 dialog;

    public c(Context context) {
        super(context);
        setText(UiConstants.PAY_TEXT);
        setOnClickListener(new ShowPayDialogClickListener(this));
    }

    public static AlertDialog2 a(c button) {
        return button.dialog;
    }

    public static void a(c button, AlertDialog2 dialog) {
        button.dialog = dialog;
    }
}
