// Stand-in for the UnionPay plugin's table: one row per cell, the title row tinted.
package com.unionpay.uppay.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unionpay.uppay.auxutil.Cell;
import com.unionpay.uppay.auxutil.CellType;
import com.unionpay.uppay.util.UiConstants;

import java.util.List;

public class CellGroupView extends LinearLayout {
    public CellGroupView(Context context, List<Cell> cells) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(UiConstants.CELL_COLOR);
        for (Cell cell : cells) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(8, 8, 8, 8);
            if (cell.type == CellType.ECellTitle) row.setBackgroundColor(UiConstants.CELL_TITLE_COLOR);
            for (View view : cell.views) {
                row.addView(view);
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell.height));
        }
    }
}
