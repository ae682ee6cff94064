// Stand-in for the UnionPay mpay pages' artwork (not shipped here): each id gets one plain coloured shape.
package com.unionpay.mpay.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ResourceLoader {
    private static ResourceLoader instance;

    public static ResourceLoader getInstance(Context context) {
        if (instance == null) instance = new ResourceLoader();
        return instance;
    }

    /** Buttons (2009) blue, check boxes (2004) green, icons orange, rows white. */
    public Drawable getDrawable(int id) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(id == 2009 ? 0xFF2F6FD6 : id == 2004 ? 0xFF2E9E4F : id == 2013 ? 0xFFFFFFFF : 0xFFF08A24);
        shape.setCornerRadius(6);
        return shape;
    }

    /** The same shape, size by size pixels. */
    public Drawable getDrawable(int id, int color, int size) {
        GradientDrawable shape = (GradientDrawable) getDrawable(id);
        shape.setSize(size, size);
        return shape;
    }
}
