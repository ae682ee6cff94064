/*
 * Click handler that toggles the option selector's list container: a GONE container becomes
 * visible, and any other state, VISIBLE or INVISIBLE, becomes GONE.
 */
package unnamed;

import android.view.View;

import com.unionpay.mpay.widgets.OptionSelector;

public final class VisibilityToggleListener implements View.OnClickListener {
    final OptionSelector owner;

    public VisibilityToggleListener(OptionSelector owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (OptionSelector.getListContainer(this.owner).getVisibility() == View.GONE) {
            OptionSelector.getListContainer(this.owner).setVisibility(View.VISIBLE);
        } else {
            OptionSelector.getListContainer(this.owner).setVisibility(View.GONE);
        }

    }
}
