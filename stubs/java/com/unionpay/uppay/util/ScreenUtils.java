// Stand-in for the UnionPay plugin's screen setup: sizes the plugin's views from the display.
package com.unionpay.uppay.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.unionpay.uppay.model.Dimens;

public class ScreenUtils {
    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float d = metrics.density;
        DisplayUtil.density = d;
        DisplayUtil.highResolution = metrics.widthPixels >= 720;
        Dimens.screenWidth = metrics.widthPixels;
        Dimens.titleHeight = Dimens.titleBarHeight = Dimens.buttonHeight = Math.round(48 * d);
        Dimens.margin = Math.round(10 * d);
        Dimens.sectionMargin = Math.round(16 * d);
        Dimens.actionButtonWidth = Math.round(90 * d);
        Dimens.actionButtonHeight = Math.round(36 * d);
    }

    public static void resetScreen(Context context) {
        initScreen(context);
    }
}
