/*
 * Click handler for rows in an option selector's list. The clicked view's Integer tag gives the
 * position. That position sets the header title to the option's text and becomes the model's
 * selected index, and then the list container is hidden.
 */
package unnamed;

import android.view.View;

import com.unionpay.mpay.utils.LogUtil;
import com.unionpay.mpay.widgets.OptionSelector;

public final class ItemClickListener implements View.OnClickListener {
    final OptionSelector owner;

    public ItemClickListener(OptionSelector owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        int position = ((Integer)view.getTag()).intValue();
        LogUtil.debug("uppay", "onItemClick position:" + position);
        OptionSelector.getHeaderItem(this.owner).setTitle(OptionSelector.getOptionText(this.owner, position));
        OptionSelector.getModel(this.owner).selectedIndex = position;
        OptionSelector.getListContainer(this.owner).setVisibility(View.GONE);
    }
}
