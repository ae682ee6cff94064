/*
 * Click handler that reads the clicked view's Integer tag as an option position and forwards it to
 * the option selector's listener; with no listener set it does nothing.
 */
package unnamed;

import android.view.View;

import com.unionpay.mpay.widgets.OptionSelector;

public final class TagClickListener implements View.OnClickListener {
    final OptionSelector owner;

    public TagClickListener(OptionSelector owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        int position = ((Integer)view.getTag()).intValue();
        if (OptionSelector.getOptionListener(this.owner) != null) {
            OptionSelector.getOptionListener(this.owner).onOptionClicked(position);
        }

    }
}
