// Stand-in for the UnionPay plugin's input cell.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EditCell extends LinearLayout {
    private final EditText editText;

    public EditCell(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setSingleLine();
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getEditText() {
        return editText;
    }

    public void clear() {
        editText.setText("");
    }
}
