// Stand-in for the UnionPay plugin's PIN keypad (obfuscated "s"): twelve keys, the digits shuffled for each keypad.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeypadAdapter;

public class s extends GridView {
    private static final List<Integer> DIGITS = new ArrayList<Integer>();
    static {
        for (int i = 0; i < 10; i++) DIGITS.add(i);
    }
    private final View.OnClickListener keyListener;

    public s(Context context, View.OnClickListener keyListener) {
        super(context);
        this.keyListener = keyListener;
        setNumColumns(3);
        setAdapter(new KeypadAdapter(this));
    }

    /** The ten digits, in the keypad's order. */
    public static List<Integer> b() {
        return DIGITS;
    }

    public static Context a(s keypad) {
        return keypad.getContext();
    }

    public static View.OnClickListener b(s keypad) {
        return keypad.keyListener;
    }
}
