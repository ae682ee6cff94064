// Stand-in for the UnionPay plugin's cache of built views, by page key.
package com.unionpay.uppay.util;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.unionpay.uppay.view.CardPayFormView;

public class ViewCache {
    /** The card form's page key, the one its CardTitleView shows. */
    private static final int CARD_FORM = 20008;
    private final SparseArray<View> views = new SparseArray<View>();

    public View getView(int key) {
        return views.get(key);
    }

    public void putView(int key, View view) {
        views.put(key, view);
    }

    /** The card form, built on first use; it always asks for an SMS code. */
    public CardPayFormView getCardPayFormView(Activity activity) {
        CardPayFormView form = (CardPayFormView) views.get(CARD_FORM);
        if (form == null) {
            form = new CardPayFormView(activity, true);
            views.put(CARD_FORM, form);
        }
        return form;
    }

    public void clear() {
        views.clear();
    }
}
