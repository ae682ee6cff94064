// Stand-in for the UnionPay mpay SMS code input: a text input with a send button that waits a minute between codes.
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.mpay.languages.LanguageBundle;

import org.json.JSONObject;

public class SmsCodeWidget extends TextInputWidget {
    private final Button send;
    private CountDownTimer timer;

    public SmsCodeWidget(Context context, JSONObject item, final ElementListener listener) {
        super(context, item, listener);
        send = new Button(context);
        send.setText(LanguageBundle.current.sendingSmsTip);
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onSendSms(SmsCodeWidget.this);
                listener.onWidgetChanged(SmsCodeWidget.this);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        inputLayout.addView(send, params);
    }

    public void startCountdown() {
        resetCountdown();
        send.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long left) { send.setText(String.valueOf(left / 1000)); }
            public void onFinish() { resetCountdown(); }
        }.start();
    }

    public void resetCountdown() {
        if (timer != null) timer.cancel();
        timer = null;
        send.setEnabled(true);
        send.setText(LanguageBundle.current.sendingSmsTip);
    }
}
