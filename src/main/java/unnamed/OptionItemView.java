/*
 * Row view for one option: a single-line title on the left and, on the right, a horizontal group
 * holding an optional leading icon and a clickable icon. The title is laid out to the left of the
 * icon group, so long titles are cut short instead of running under the icon. Sizes and margins
 * come from shared dimension constants, and default images from the owner's resource loader.
 * setTitle, setItemIndex and setIconClickListener bind a built row to one option position.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.DimenConfig;
import com.unionpay.mpay.widgets.OptionSelector;

public final class OptionItemView extends RelativeLayout {
    private TextView titleView = null;
    private ImageView iconView = null;
    final OptionSelector owner;

    /**
     * Short form used by the adapter: with no custom icon and no leading icon, the row shows the
     * default icon image and the title gets textMargin.
     */
    public OptionItemView(OptionSelector owner, Context context, Drawable background) {
        this(owner, context, background, null, false);
    }

    public OptionItemView(OptionSelector owner, Context context, Drawable background, Drawable icon, boolean showLeadingIcon) {
        super(context);
        this.owner = owner;
        // With a null background the layout keeps its default.
        if (background != null) {
            this.setBackgroundDrawable(background);
        }

        int padding = DimenConfig.spacing;
        this.setPadding(padding, padding, padding, padding);
        LinearLayout iconLayout = new LinearLayout(context);
        iconLayout.setGravity(Gravity.CENTER_VERTICAL);
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The hash code serves as the view id so the title's LEFT_OF rule can refer to this group.
        iconLayout.setId(iconLayout.hashCode());
        ImageView leadingIcon;
        // The leading icon is drawn as a background and gets no click listener of its own.
        if (showLeadingIcon) {
            leadingIcon = new ImageView(context);
            leadingIcon.setId(leadingIcon.hashCode());
            leadingIcon.setBackgroundDrawable(OptionSelector.getResourceLoader(owner).getDrawable(1011));
            iconLayout.addView(leadingIcon);
        }

        int iconSize = DimenConfig.iconSize;
        this.iconView = new ImageView(this.getContext());
        // Without a supplied icon, the default image is requested with iconSize for both
        // dimensions.
        if (icon == null) {
            this.iconView.setBackgroundDrawable(OptionSelector.getResourceLoader(owner).getDrawable(1016, iconSize, iconSize));
        } else {
            this.iconView.setBackgroundDrawable(icon);
        }

        // The clickable icon is a fixed square of iconSize, with a left margin that separates it
        // from the leading icon or the row edge.
        android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = DimenConfig.margin;
        iconLayout.addView(this.iconView, iconParams);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The icon group is pinned to the right edge, centred vertically and inset by the spacing
        // value.
        layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.rightMargin = DimenConfig.spacing;
        this.addView(iconLayout, layoutParams);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        // Spanning from the left edge up to the icon group limits the title's width.
        layoutParams.addRule(LEFT_OF, iconLayout.getId());
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.rightMargin = DimenConfig.margin;
        layoutParams.leftMargin = DimenConfig.margin;
        // Without a leading icon, the title's left margin is textMargin instead of margin.
        if (!showLeadingIcon) {
            layoutParams.leftMargin = DimenConfig.textMargin;
        }

        this.titleView = new TextView(context);
        this.titleView.setTextSize(20.0F);
        // A middle ellipsis keeps both the start and the end of long option text visible on one
        // line.
        this.titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.titleView.setSingleLine();
        this.addView(this.titleView, layoutParams);
    }

    /**
     * The index goes on the icon, not the row, because the icon click listener reads the tag from
     * the view it receives.
     */
    public final void setItemIndex(int index) {
        if (this.iconView != null) {
            this.iconView.setTag(Integer.valueOf(index));
        }

    }

    /**
     * Only the icon gets this listener; clicks elsewhere on the row go to whatever listener is set
     * on the row itself.
     */
    public final void setIconClickListener(View.OnClickListener listener) {
        if (this.iconView != null) {
            this.iconView.setOnClickListener(listener);
        }

    }

    public final void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }

    }
}
