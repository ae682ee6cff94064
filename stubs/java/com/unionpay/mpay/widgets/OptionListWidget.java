// Stand-in for the UnionPay mpay option list at the foot of the offers page (no options are sent here).
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.LinearLayout;

public class OptionListWidget extends LinearLayout {
    public OptionListWidget(Context context, boolean showLeadingIcon) {
        super(context);
        setOrientation(VERTICAL);
    }
}
