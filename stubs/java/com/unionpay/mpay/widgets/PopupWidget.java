// Stand-in for the UnionPay mpay pop-up list holder: it shrinks a view while its pop-up is open.
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import unnamed.PopupDismissListener;

public class PopupWidget extends LinearLayout {
    private final PopupWindow popup;
    private View resizedView;
    private int resizedViewHeight;

    public PopupWidget(Context context) {
        super(context);
        popup = new PopupWindow(context);
        popup.setOnDismissListener(new PopupDismissListener(this));
    }

    public static View getResizedView(PopupWidget w) { return w.resizedView; }
    public static int getResizedViewHeight(PopupWidget w) { return w.resizedViewHeight; }
}
