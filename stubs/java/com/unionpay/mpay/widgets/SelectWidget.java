// Stand-in for the UnionPay mpay select input: a spinner that remembers the chosen text and position.
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Spinner;

import unnamed.SpinnerSelectListener;

public class SelectWidget extends LinearLayout {
    private final Spinner spinner;
    private String selectedText;
    private int selectedIndex = -1;

    public SelectWidget(Context context) {
        super(context);
        spinner = new Spinner(context);
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        addView(spinner);
    }

    public static Spinner getSpinner(SelectWidget w) { return w.spinner; }
    public static void setSelectedText(SelectWidget w, String text) { w.selectedText = text; }
    public static void setSelectedIndex(SelectWidget w, int index) { w.selectedIndex = index; }
}
