// Stand-in for the UnionPay plugin's agreement check box (obfuscated "i"): a box, its label and a link to the agreement.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.UiConstants;

import unnamed.OpenViewClickListener;
import unnamed.ToggleCheckClickListener;
import unnamed.ToggleTextView;

/** Tapping the box or the label toggles it; with a link flag, the link opens the agreement. */
public class CheckBoxView extends LinearLayout {
    private final View box;
    private boolean checked;

    public CheckBoxView(Context context, String label, int withLink) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        box = new View(context);
        box.setOnClickListener(new ToggleCheckClickListener(this));
        addView(box, new LayoutParams(40, 40));
        TextView text = new ToggleTextView(this, context);
        text.setText(label);
        text.setTextColor(UiConstants.INFO_TEXT_COLOR);
        addView(text);
        if (withLink != 0) {
            TextView link = new TextView(context);
            link.setText(UiConstants.AGREEMENT_LINK);
            link.setTextColor(UiConstants.LINK_COLOR);
            link.setOnClickListener(new OpenViewClickListener(this, context));
            addView(link);
        }
        refreshBox(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckState(boolean checked) {
        this.checked = checked;
        refreshBox(this);
    }

    public static View getBox(CheckBoxView view) {
        return view.box;
    }

    /** Shape 1021 when checked, 1020 when not. */
    public static void refreshBox(CheckBoxView view) {
        view.box.setBackgroundDrawable(AppController.getModel(view.getContext()).drawables.getDrawable(view.checked ? 1021 : 1020));
    }
}
