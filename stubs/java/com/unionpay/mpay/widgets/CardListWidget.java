// Stand-in for the UnionPay mpay saved-card list; no cards are saved here, so it offers to pay with another card.
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.unionpay.mpay.languages.LanguageBundle;

public class CardListWidget extends LinearLayout {
    private final WidgetListener listener;

    public CardListWidget(Context context, boolean hasCard, WidgetListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        refresh();
    }

    public void refresh() {
        removeAllViews();
        Button other = new Button(getContext());
        other.setText(LanguageBundle.current.noCardHint);
        other.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onSwitchMode(0);
            }
        });
        addView(other);
    }
}
