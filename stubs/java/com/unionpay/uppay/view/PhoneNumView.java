// Stand-in for the UnionPay plugin's list of the cards in the card reader.
package com.unionpay.uppay.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.unionpay.uppay.model.BankCardInfo;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.CardHeaderView;
import com.unionpay.uppay.widget.SelectorView;

import unnamed.BackClickListener;
import unnamed.BankCardClickListener;

public class PhoneNumView extends BaseCardView {
    private SelectorView selector;
    private final LinearLayout column;

    public PhoneNumView(Context context) {
        super(context);
        setBackgroundColor(UiConstants.BACKGROUND_COLOR);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        refresh();
    }

    public static SelectorView getSelector(PhoneNumView view) {
        return view.selector;
    }

    public void refresh() {
        column.removeAllViews();
        column.addView(new CardHeaderView(getContext(), UiConstants.CARD_LIST_TITLE));
        int n = model.bankCards == null ? 0 : model.bankCards.size();
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            BankCardInfo card = model.bankCards.get(i);
            names[i] = card.getName() + " " + card.getId();
        }
        selector = new SelectorView(getContext(), UiConstants.CARD_LIST_TITLE, names);
        column.addView(selector);
        Button next = new Button(getContext());
        next.setText(UiConstants.OK_TEXT);
        next.setOnClickListener(new BankCardClickListener(this));
        column.addView(next);
        Button back = new Button(getContext());
        back.setText(UiConstants.CANCEL_TEXT);
        back.setOnClickListener(new BackClickListener(this));
        column.addView(back);
    }
}
