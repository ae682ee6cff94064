// Stand-in for the UnionPay plugin's table cell: a row of views that CellGroupView lays out.
package com.unionpay.uppay.auxutil;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Cell {
    public final List<View> views = new ArrayList<View>();
    public final int height;
    public CellType type = CellType.ECellNormal;

    public Cell() {
        this(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public Cell(int height) {
        this.height = height;
    }

    public void setType(CellType type) {
        this.type = type;
    }

    public void addView(View view) {
        views.add(view);
    }
}
