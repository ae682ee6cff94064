// Stand-in for the UnionPay plugin's display scaling, set by ScreenUtils.
package com.unionpay.uppay.util;

public class DisplayUtil {
    public static boolean highResolution;
    static float density = 1f;

    public static float scaleTextSize(float size) {
        return size;
    }

    public static int scaleWidth(int px) {
        return Math.round(px * density);
    }

    public static int scaleHeight(int px) {
        return Math.round(px * density);
    }
}
