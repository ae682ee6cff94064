// Stand-in for the UnionPay mpay pages' dimensions (pixels).
package com.unionpay.mpay.global;

public class DimenConfig {
    public static int screenWidth = 480, spacing = 10, margin = 10, pageMargin = 12, itemSpacing = 8,
            itemMargin = 8, horizontalMargin = 12, titleTopMargin = 12, rightMargin = 12, textMargin = 16,
            iconSize = 32, checkBoxSize = 32, itemHeight = 56, buttonHeight = 56, submitHeight = 56;
}
