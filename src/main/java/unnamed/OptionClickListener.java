/*
 * Click handler for an option row's icon. When the selector has an option listener, the icon's
 * Integer tag, set through setItemIndex, picks the option that is passed with its position to
 * onOptionIconClicked. With no listener, nothing happens.
 */
package unnamed;

import android.view.View;

import com.unionpay.mpay.widgets.OptionSelector;

final class OptionClickListener implements View.OnClickListener {
    final OptionAdapter adapter;

    OptionClickListener(OptionAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        if (OptionSelector.getOptionListener(this.adapter.owner) != null) {
            int position = ((Integer)view.getTag()).intValue();
            OptionSelector.getOptionListener(this.adapter.owner).onOptionIconClicked(OptionSelector.getOption(this.adapter.owner, position), position);
        }

    }
}
