// Stand-in for the UnionPay plugin's screen header: a back button and the screen title.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.uppay.util.UiConstants;

import unnamed.BackButtonClickListener;

public class CardHeaderView extends LinearLayout {
    public CardHeaderView(Context context, String title) {
        this(context, title, (byte) 0);
    }

    public CardHeaderView(Context context, String title, byte style) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(UiConstants.HEADER_COLOR);
        Button back = new Button(context);
        back.setText(UiConstants.BACK_TEXT);
        back.setOnClickListener(new BackButtonClickListener(this));
        addView(back);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(UiConstants.HEADER_TEXT_COLOR);
        text.setTextSize(UiConstants.TITLE_TEXT_SIZE);
        addView(text);
    }
}
