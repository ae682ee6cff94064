// Stand-in for the UnionPay plugin's screen dimensions, set by ScreenUtils from the display.
package com.unionpay.uppay.model;

public class Dimens {
    public static int screenWidth = 480, titleHeight = 64, titleBarHeight = 64, margin = 16,
            sectionMargin = 24, buttonHeight = 64, actionButtonWidth = 140, actionButtonHeight = 56;
}
