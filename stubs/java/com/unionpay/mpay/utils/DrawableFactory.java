// Stand-in for the UnionPay mpay pages' shape helpers.
package com.unionpay.mpay.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableFactory {
    /** corners: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left. */
    public static Drawable createRoundRect(int color, int corners) {
        float r = 8;
        float tl = (corners & 1) != 0 ? r : 0, tr = (corners & 2) != 0 ? r : 0;
        float br = (corners & 4) != 0 ? r : 0, bl = (corners & 8) != 0 ? r : 0;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadii(new float[] { tl, tl, tr, tr, br, br, bl, bl });
        return shape;
    }

    public static Drawable createStateList(Drawable normal, Drawable pressed) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, pressed);
        states.addState(new int[0], normal);
        return states;
    }
}
