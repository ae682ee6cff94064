// Stand-in for the UnionPay plugin's start-up progress screen.
package com.unionpay.uppay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.unionpay.uppay.util.UiConstants;

public class ProgressView extends LinearLayout {
    public ProgressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(UiConstants.BACKGROUND_COLOR);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(UiConstants.MSG_LOADING);
        text.setTextColor(UiConstants.INFO_TEXT_COLOR);
        addView(text);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
