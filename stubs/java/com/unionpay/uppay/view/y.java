// Stand-in for an unnamed UnionPay plugin page (obfuscated "y"): the agreement text opened from the card form's check box.
package com.unionpay.uppay.view;

import android.widget.ScrollView;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.UiConstants;

import unnamed.SetContentViewRunnable;

public class y extends ScrollView {
    private final PayActivity activity;

    public y(PayActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(UiConstants.BACKGROUND_COLOR);
        TextView text = new TextView(activity);
        text.setText(UiConstants.AGREEMENT_BODY);
        text.setTextColor(UiConstants.INFO_TEXT_COLOR);
        addView(text);
    }

    /** Back returns to the card form. */
    @Override
    protected void onAttachedToWindow() {
        activity.setAction(new SetContentViewRunnable(this, activity));
        super.onAttachedToWindow();
    }
}
