// Stand-in for the UnionPay mpay agreement box; each change goes to its listener as "1" or "0".
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class AgreeBox extends CheckBox {
    private WidgetListener listener;

    public AgreeBox(Context context) {
        super(context);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (listener != null) listener.onAgreeChanged(checked ? "1" : "0");
            }
        });
    }

    public void setLabel(String label) {
        setText(label);
    }

    public void setListener(WidgetListener listener) {
        this.listener = listener;
    }

    public boolean isAgreed() {
        return isChecked();
    }
}
