// Stand-in for the UnionPay plugin's packed artwork (not shipped here): each id gets one plain coloured shape.
package com.unionpay.uppay.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

import com.unionpay.uppay.resource.ResourceReader;

public class DrawableUtil {
    public static final int BTN_BG_PRIMARY = 1001, BTN_BG_SECONDARY = 1002, OK_BUTTON_BG = 1003,
            CANCEL_BUTTON_BG = 1004, SMS_BUTTON_BG = 1005, CARD_ACTION_BG = 1006, LEFT_BUTTON_BG = 1007,
            RIGHT_BUTTON_BG = 1008, SUBMIT_BUTTON_BG = 1009, KEY_BG = 1010, KEY_LEFT_BG = 1011,
            KEY_DELETE_BG = 1012, KEY_TEXT = 1013;

    private static final int BLUE = 0xFF2F6FD6, GREY = 0xFFB8BEC6, GREEN = 0xFF2E9E4F,
            LIGHT = 0xFFF2F2F2, SLATE = 0xFF5F6B78, DARK = 0xFF222222;

    /** Shapes loaded from the packed artwork, by index; nothing fills it here. */
    private final SparseArray<Drawable> cache = new SparseArray<Drawable>();

    private static int colorOf(int id) {
        switch (id) {
            case BTN_BG_PRIMARY: case OK_BUTTON_BG: case LEFT_BUTTON_BG: case SUBMIT_BUTTON_BG: return BLUE;
            case BTN_BG_SECONDARY: case CANCEL_BUTTON_BG: case RIGHT_BUTTON_BG: return GREY;
            case SMS_BUTTON_BG: case 1021: return GREEN;
            case CARD_ACTION_BG: return 0xFF8FB3EA;
            case KEY_BG: case 1020: return LIGHT;
            case KEY_LEFT_BG: case KEY_DELETE_BG: return SLATE;
            case KEY_TEXT: return DARK;
            case 1022: return 0xFFF08A24;
            default: return 0xFFFFF4C2;
        }
    }

    public static int getColor(int id) {
        return colorOf(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return shape(colorOf(id));
    }

    /** Normal, pressed (darker) and disabled (grey) shapes for one id. */
    public static StateListDrawable createStateList(Context context, int id) {
        int color = colorOf(id);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { -android.R.attr.state_enabled }, shape(0xFFD5D8DC));
        states.addState(new int[] { android.R.attr.state_pressed }, shape(darker(color)));
        states.addState(new int[0], shape(color));
        return states;
    }

    /** Reads one image: its length, then its bytes. */
    public static Drawable decode(ResourceReader reader) throws java.io.IOException {
        byte[] data = new byte[reader.readInt()];
        reader.read(data);
        return new BitmapDrawable(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    public static SparseArray<Drawable> getCache(DrawableUtil util) {
        return util.cache;
    }

    public static Drawable wrap(Drawable drawable, int id) {
        LayerDrawable layer = new LayerDrawable(new Drawable[] { drawable });
        layer.setId(0, id);
        return layer;
    }

    private static GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(6);
        return shape;
    }

    private static int darker(int color) {
        return 0xFF000000 | ((color >> 1) & 0x7F7F7F);
    }
}
