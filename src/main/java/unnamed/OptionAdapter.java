/*
 * List adapter that makes one option row per entry in an option selector's model. A row offered
 * for reuse is rebound; otherwise a new row is built with a background from the resource loader.
 * Each bind sets the row's position tag, its title, its icon index and a fresh icon click
 * listener. getItem and getItemId carry no data.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.unionpay.mpay.resource.ResourceLoader;
import com.unionpay.mpay.widgets.OptionSelector;

public final class OptionAdapter extends BaseAdapter {
    
	final OptionSelector owner;

    private OptionAdapter(OptionSelector owner) {
        this.owner = owner;
    }
    
    /**
     * The byte argument only selects this public constructor; its value is ignored.
     */
    public OptionAdapter(OptionSelector owner, byte unused) {
        this(owner);
    }

    @Override
    public final int getCount() {
        return OptionSelector.getModel(this.owner).options.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // OptionListView calls this with a null parent, so the focus rule applies only when a real
        // container is passed.
        if(parent != null) {
        	parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        if (convertView == null) {
        	 Drawable background = ResourceLoader.getInstance(this.owner.getContext()).getDrawable(2013);
             OptionItemView itemView;
             convertView = itemView = new OptionItemView(this.owner, this.owner.getContext(), background);
             itemView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        // Row click listeners read this Integer tag back as the option position.
        convertView.setTag(Integer.valueOf(position));
        ((OptionItemView)convertView).setTitle(OptionSelector.getOptionText(this.owner, position));
        ((OptionItemView)convertView).setIconClickListener(new OptionClickListener(this));
        ((OptionItemView)convertView).setItemIndex(position);
        return convertView;
    }
}
