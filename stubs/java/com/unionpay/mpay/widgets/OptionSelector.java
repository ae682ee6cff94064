// Stand-in for the UnionPay mpay drop-down: a header row that opens a list of options.
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.unionpay.mpay.resource.ResourceLoader;
import com.unionpay.mpay.utils.DrawableFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.NoOpTouchListener;
import unnamed.OptionAdapter;
import unnamed.OptionItemView;
import unnamed.OptionListView;
import unnamed.TagClickListener;
import unnamed.VisibilityToggleListener;

public class OptionSelector extends LinearLayout {
    public static class Model {
        public int selectedIndex;
        public final List<Object> options = new ArrayList<Object>();
    }

    public interface OptionListener {
        void onOptionIconClicked(Object option, int position);
        void onOptionClicked(int position);
    }

    private final Model model = new Model();
    private final ResourceLoader resources;
    private final OptionItemView header;
    private final OptionListView list;
    private OptionListener listener;

    /** The header toggles the list; picking a row shows it in the header and closes the list. */
    public OptionSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        resources = ResourceLoader.getInstance(context);
        header = new OptionItemView(this, context, resources.getDrawable(2013));
        header.setTag(Integer.valueOf(0));
        header.setOnClickListener(new VisibilityToggleListener(this));
        header.setIconClickListener(new TagClickListener(this));
        header.setItemIndex(0);
        addView(header);
        list = new OptionListView(this, context);
        list.setVisibility(View.GONE);
        list.setOnTouchListener(new NoOpTouchListener(this));
        list.setItemClickListener(new ItemClickListener(this));
        list.setAdapter(new OptionAdapter(this, (byte) 0));
        addView(list);
    }

    public static OptionItemView getHeaderItem(OptionSelector s) { return s.header; }
    public static Model getModel(OptionSelector s) { return s.model; }
    public static View getListContainer(OptionSelector s) { return s.list; }
    public static OptionListener getOptionListener(OptionSelector s) { return s.listener; }
    public static Object getOption(OptionSelector s, int position) { return s.model.options.get(position); }
    public static String getOptionText(OptionSelector s, int position) { return String.valueOf(s.model.options.get(position)); }
    public static ResourceLoader getResourceLoader(OptionSelector s) { return s.resources; }

    /** A lone row: rounded all round; pressed (false) darker. */
    public static Drawable createSingleItemBackground(boolean normal) {
        return DrawableFactory.createRoundRect(normal ? -787971 : -12607521, 15);
    }
}
