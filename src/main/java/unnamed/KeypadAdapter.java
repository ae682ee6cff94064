/*
 * Supplies twelve Button keys for a grid, drawn from the list that s.b() returns, which the
 * constructor shuffles. Positions 0–8 and 10 show list entries 0–8 and 9. Positions 9 and 11 are
 * blank keys with fixed ids 10 and 20. Each button is built once per position and cached, and
 * every button gets the click listener s.b(owner).
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Collections;
import java.util.HashMap;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.DisplayUtil;
import com.unionpay.uppay.util.DrawableUtil;

public final class KeypadAdapter extends BaseAdapter {
    final com.unionpay.uppay.widget.s owner;

    // calculate the width
    private final int buttonWidth = (Dimens.screenWidth - Dimens.margin * 2) / 3;
    // create cache
    private HashMap views;

    /**
     * Collections.shuffle reorders the list from s.b() in place, so getItem and getItemId later
     * read the shuffled order.
     */
    public KeypadAdapter(com.unionpay.uppay.widget.s owner) {
        this.owner = owner;
        Collections.shuffle(com.unionpay.uppay.widget.s.b());
        views = new HashMap();
    }

    /**
     * The adapter always has twelve keys
     */
    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // Position 10 reads list index 9, so index 9 is still shown even though position 9 is
        // blank. The list needs at least ten entries, or get throws IndexOutOfBoundsException.
        return (position == 9 ? "" : (position == 11 ? "" : (position == 10 ? String
                .valueOf(com.unionpay.uppay.widget.s.b().get(position - 1))
                : String.valueOf(com.unionpay.uppay.widget.s.b().get(position)))));
    }

    @Override
    public long getItemId(int position) {
        // Ids follow getItem: blank positions 9 and 11 get 10 and 20, which getView uses to choose
        // their backgrounds. Other keys use the list value as their id.
        return (position == 9 ? 10L : (position == 11 ? 20L
                : (position == 10 ? com.unionpay.uppay.widget.s.b().get(
                position - 1) : com.unionpay.uppay.widget.s.b().get(position))));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get view from cache
        View view = (View) views.get(position);
        // A cached button is returned as is, so any convertView offered for that position is
        // ignored.
        if (view == null) {
            Button button = null;

            if (convertView == null) {
                button = new Button(com.unionpay.uppay.widget.s.a(owner));
                button.setTextSize(DisplayUtil.scaleTextSize(30));
                button.setPadding(DisplayUtil.scaleWidth(2),
                        DisplayUtil.scaleHeight(2),
                        DisplayUtil.scaleWidth(2),
                        DisplayUtil.scaleHeight(2));
                // align the text to center
                button.setGravity(Gravity.CENTER);
                button.setLayoutParams(new AbsListView.LayoutParams(
                        buttonWidth, Dimens.buttonHeight));
            } else {
                // A recycled view is cast to Button and keeps its old size and padding; only its
                // text, background, color and id are set below.
                button = (Button) convertView;
            }

            // get the text from array
            button.setText((String) getItem(position));

            // pick background and text color by the key id
            long value = getItemId(position);
            // Branches follow the id from getItemId, so keys 10 and 20 get the left and delete
            // backgrounds.
            if (value == 10) {
                button.setBackgroundDrawable(DrawableUtil.getDrawable(com.unionpay.uppay.widget.s.a(owner),
                        DrawableUtil.KEY_LEFT_BG));
                // set the text color
                button.setTextColor(Color.WHITE);
            } else if (value == 20) {
                button.setBackgroundDrawable(DrawableUtil
                        .getDrawable(com.unionpay.uppay.widget.s.a(owner),
                                DrawableUtil.KEY_DELETE_BG));
                // set the text color
                button.setTextColor(Color.WHITE);
            } else {
                button.setBackgroundDrawable(DrawableUtil
                        .getDrawable(com.unionpay.uppay.widget.s.a(owner), DrawableUtil.KEY_BG));
                // set the text color
                button.setTextColor(DrawableUtil
                        .getColor(DrawableUtil.KEY_TEXT));
            }

            // The key id is narrowed to int, so position 11, for example, gets view id 20.
            button.setId((int) getItemId(position));
            button.setOnClickListener(com.unionpay.uppay.widget.s.b(owner));

            views.put(position, button);
            view = button;
        }

        return view;
    }

}
