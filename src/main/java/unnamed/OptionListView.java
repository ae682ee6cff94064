/*
 * Vertical list that builds every option row at once, without scrolling or view recycling.
 * setAdapter stores an option adapter and rebuilds the children right away. populateItems asks the
 * adapter for a fresh row per position and gives each row the shared item click listener and a
 * fixed height. It also sets a background whose corners depend on the row's place in the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.unionpay.mpay.global.DimenConfig;
import com.unionpay.mpay.utils.DrawableFactory;
import com.unionpay.mpay.widgets.OptionSelector;

public final class OptionListView extends LinearLayout {
    private OptionAdapter adapter = null;
    private View.OnClickListener itemClickListener = null;
    private Context context = null;
    final OptionSelector owner;

    public OptionListView(OptionSelector owner, Context context) {
        super(context);
        this.owner = owner;
        this.context = context;
        this.setOrientation(VERTICAL);
    }

    /**
     * Needs an adapter. All existing children are removed first, so repeated calls do not
     * duplicate rows.
     */
    public final void populateItems() {
        this.removeAllViews();
        int count = this.adapter.getCount();
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenConfig.itemHeight);

        for(int i = 0; i < count; ++i) {
            // A null convertView and parent force a new row each time, and the adapter skips its
            // parent focus setting.
            View itemView = this.adapter.getView(i, null, null);
            itemView.setOnClickListener(this.itemClickListener);
            this.addView(itemView, itemParams);
            Drawable normal;
            Drawable pressed;
            // Rounded corners depend on whether the item is alone, first, last or in the middle
            if (count == 1) {
                normal = OptionSelector.createSingleItemBackground(true);
                pressed = OptionSelector.createSingleItemBackground(false);
            } else if (i == 0) {
                normal = DrawableFactory.createRoundRect(-787971, 3);
                pressed = DrawableFactory.createRoundRect(-12607521, 3);
            } else if (i == count - 1) {
                normal = DrawableFactory.createRoundRect(-787971, 12);
                pressed = DrawableFactory.createRoundRect(-12607521, 12);
            } else {
                normal = DrawableFactory.createRoundRect(-787971, 0);
                pressed = DrawableFactory.createRoundRect(-12607521, 0);
            }

            // The normal and pressed drawables are combined into one background per row.
            itemView.setBackgroundDrawable(DrawableFactory.createStateList(normal, pressed));
        }

    }

    /**
     * Must be set before setAdapter or populateItems, because each row keeps the listener that was
     * current when it was built.
     */
    public final void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void setAdapter(OptionAdapter adapter) {
        this.adapter = adapter;
        this.populateItems();
    }

    public final BaseAdapter getAdapter() {
        return this.adapter;
    }
}
