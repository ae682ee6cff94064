// Stand-in for the UnionPay plugin's titled list to choose from.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.unionpay.uppay.util.UiConstants;

public class SelectorView extends LinearLayout {
    private final Spinner spinner;

    public SelectorView(Context context, String title, String[] values) {
        super(context);
        setOrientation(VERTICAL);
        TextView head = new TextView(context);
        head.setText(title);
        head.setTextColor(UiConstants.TITLE_TEXT_COLOR);
        addView(head);
        spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                values == null ? new String[0] : values));
        addView(spinner);
    }

    public int getSelectedIndex() {
        return spinner.getSelectedItemPosition();
    }
}
