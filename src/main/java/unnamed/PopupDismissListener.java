/*
 * Dismiss listener for a popup widget's window. When the popup closes, it restores the resized
 * view's layout: bottom margin set to the shared spacing value and height set to the height the
 * widget recorded. The view's params must be margin params, or the cast fails.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.unionpay.mpay.global.DimenConfig;
import com.unionpay.mpay.widgets.PopupWidget;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupWidget owner;

    public PopupDismissListener(PopupWidget owner) {
        this.owner = owner;
    }

    public final void onDismiss() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)PopupWidget.getResizedView(this.owner).getLayoutParams();
        layoutParams.bottomMargin = DimenConfig.spacing;
        layoutParams.height = PopupWidget.getResizedViewHeight(this.owner);
        PopupWidget.getResizedView(this.owner).setLayoutParams(layoutParams);
    }
}
