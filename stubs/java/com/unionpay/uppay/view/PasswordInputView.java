// Stand-in for the UnionPay plugin's card PIN screen: a masked field over a shuffled keypad.
package com.unionpay.uppay.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.AlertDialog2;
import com.unionpay.uppay.widget.CardHeaderView;
import com.unionpay.uppay.widget.EditCell;
import com.unionpay.uppay.widget.s;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeypadClickListener;
import unnamed.KeypadTouchListener;
import unnamed.PwdConfirmClickListener;
import unnamed.PwdResetClickListener;
import unnamed.ShowPwdPageRunnable;

/** Each key press stores one masked digit; confirming buys (purchase flow) or asks the balance. */
public class PasswordInputView extends BaseCardView {
    private final List<String> digits = new ArrayList<String>();
    private final EditCell display;
    private boolean purchaseFlow;

    public PasswordInputView(Context context) {
        super(context);
        setBackgroundColor(UiConstants.BACKGROUND_COLOR);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(new CardHeaderView(context, UiConstants.PASSWORD_TITLE));
        display = new EditCell(context);
        display.getEditText().setFocusable(false);
        display.getEditText().setOnTouchListener(new KeypadTouchListener(this));
        column.addView(display);
        column.addView(new s(context, new KeypadClickListener(this)));
        Button confirm = new Button(context);
        confirm.setText(UiConstants.OK_TEXT);
        confirm.setOnClickListener(new PwdConfirmClickListener(this));
        column.addView(confirm);
        Button reset = new Button(context);
        reset.setText(UiConstants.RESET_TEXT);
        reset.setOnClickListener(new PwdResetClickListener(this));
        column.addView(reset);
        addView(column);
        clearInput();
    }

    public static List<String> getDigits(PasswordInputView view) { return view.digits; }
    public static EditCell getDisplayField(PasswordInputView view) { return view.display; }
    public static boolean isPurchaseFlow(PasswordInputView view) { return view.purchaseFlow; }

    public static void clearDigits(PasswordInputView view) {
        view.digits.clear();
        view.display.getEditText().setText(UiConstants.PASSWORD_HINT);
        view.display.getEditText().setTextColor(Color.rgb(121, 121, 121));
    }

    public static void showInputFullHint(PasswordInputView view) {
        new AlertDialog2(view.getContext()).setMessage(UiConstants.PASSWORD_FULL);
    }

    public void clearInput() {
        clearDigits(this);
    }

    /** True when the PIN pays the order, false when it asks the card's balance. */
    public void setInputEnabled(boolean purchase) {
        purchaseFlow = purchase;
    }

    public void refresh() {
        clearInput();
    }

    public void reset() {
        clearInput();
    }

    @Override
    protected void onAttachedToWindow() {
        PayActivity activity = (PayActivity) getContext();
        activity.setAction(new ShowPwdPageRunnable(this, activity));
        super.onAttachedToWindow();
    }
}
