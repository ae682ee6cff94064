// Stand-in for the UnionPay plugin's dialog: a message, an optional title and spinner, and up to two buttons.
package com.unionpay.uppay.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.UiConstants;

import unnamed.DialogLayout;

/**
 * Setting the content shows the dialog. The confirm button (android.R.id.button1) and the cancel
 * button (button2) appear once a listener is set; a lone cancel button reads OK.
 */
public class AlertDialog2 extends Dialog {
    private final TextView title, message;
    private final ProgressBar progress;
    private final Button confirm, cancel;

    public AlertDialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        DialogLayout layout = new DialogLayout(this, context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(Dimens.margin, Dimens.margin, Dimens.margin, Dimens.margin);
        title = text(context, android.R.id.title, column);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        column.addView(progress);
        message = text(context, android.R.id.message, column);
        message.setVisibility(View.VISIBLE);
        LinearLayout buttons = new LinearLayout(context);
        confirm = button(context, android.R.id.button1, UiConstants.OK_TEXT, buttons);
        cancel = button(context, android.R.id.button2, UiConstants.CANCEL_TEXT, buttons);
        column.addView(buttons);
        layout.addView(column);
        setContentView(layout);
    }

    private static TextView text(Context context, int id, ViewGroup parent) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextColor(UiConstants.TITLE_TEXT_COLOR);
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    private static Button button(Context context, int id, String label, ViewGroup parent) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(label);
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Sizes the window to the plugin's dialog width once the layout is attached. */
    public static void fitWindow(AlertDialog2 dialog) {
        dialog.getWindow().setLayout(Dimens.screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMessage(String text) {
        setMessage(text, false);
    }

    /** Shows the message, in bold when emphasised. */
    public void setMessage(String text, boolean emphasis) {
        message.setText(text);
        message.setTypeface(emphasis ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        show();
    }

    public void setContent(String text, String titleText, String buttonText, boolean emphasis) {
        title.setText(titleText);
        title.setVisibility(View.VISIBLE);
        confirm.setText(buttonText);
        setMessage(text, emphasis);
    }

    public void showLoading(String text) {
        progress.setVisibility(View.VISIBLE);
        setMessage(text);
    }

    public void setBalanceText(String balance) {
        setMessage(UiConstants.BALANCE_LABEL + balance);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
        confirm.setVisibility(View.VISIBLE);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
        cancel.setVisibility(View.VISIBLE);
        if (confirm.getVisibility() != View.VISIBLE) cancel.setText(UiConstants.OK_TEXT);
    }
}
