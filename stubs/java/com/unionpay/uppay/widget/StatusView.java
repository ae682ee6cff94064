// Stand-in for the UnionPay plugin's action button (obfuscated "p"), which counts down a minute once an SMS code is sent.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.uppay.util.UiConstants;

import unnamed.CountdownHandler;
import unnamed.CountdownThread;

public class StatusView extends LinearLayout {
    private final TextView label;
    private CountdownThread countdown;

    public StatusView(Context context, String text, StateListDrawable background) {
        this(context, text, background, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public StatusView(Context context, String text, StateListDrawable background, int width, int height) {
        super(context);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setBackgroundDrawable(background);
        setLayoutParams(new LayoutParams(width, height));
        label = new TextView(context);
        label.setText(text);
        label.setTextColor(UiConstants.PRIMARY_BUTTON_TEXT_COLOR);
        addView(label);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    /** SMS_SENT_STATUS disables the button and counts down; the label comes back at the end. */
    public void setStatus(int status) {
        if (status == UiConstants.SMS_SENT_STATUS && countdown == null) {
            setEnabled(false);
            countdown = new CountdownThread(this, new CountdownHandler(this, label.getText().toString(), UiConstants.SECONDS_SUFFIX));
            countdown.start();
        }
    }

    public static TextView getLabel(StatusView view) {
        return view.label;
    }

    public static void postCountdownEnd(Handler handler) {
        handler.sendEmptyMessage(-1);
    }

    public static void clearCountdown(StatusView view) {
        view.countdown = null;
    }
}
