/*
 * Builds a selection panel holding three SelectorView lists. They are fed from the credit, debit
 * and prepaid card bank lists in the AppModel that AppController.getModel returns. The constructor
 * puts a header at the top and a scroll view under it, whose content stacks the three selectors
 * with a divider line between each pair. The model is read only during construction and is not
 * kept. Each attach installs a ShowNextViewRunnable as the hosting PayActivity's action.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.DisplayUtil;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.CardHeaderView;
import com.unionpay.uppay.widget.InfoTextView;
import com.unionpay.uppay.widget.SelectorView;

import unnamed.ShowNextViewRunnable;

/**
 * 选择面板
 */
public final class SelectorLayoutView extends RelativeLayout {

    /**
     * Three selectors stacked in a scroll view under the header, with divider lines between them.
     * The BELOW chain runs credit 10027, divider 10033, debit 10032, divider 10029, then
     * prepaid. Renumbering one id means updating the rule that follows it.
     */
    public SelectorLayoutView(Context context) {
        super(context);
        // Held in a local variable only. The selectors get array copies of the lists, so later
        // list changes do not reach them.
        AppModel model = AppController.getModel(context);
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(UiConstants.BACKGROUND_COLOR);
        // header
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Dimens.titleHeight);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        CardHeaderView headerView = new CardHeaderView(context, UiConstants.SELECTOR_TITLE);
        // 10001 anchors the scroll view below the header.
        headerView.setId(10001);
        this.addView(headerView, headerParams);

        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollParams.addRule(RelativeLayout.BELOW, 10001);
        this.addView(scrollView, scrollParams);

        RelativeLayout layout = new RelativeLayout(context);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The scroll content is a RelativeLayout so the selectors and dividers can chain by id.
        scrollView.addView(layout, layoutParams);

        // selector一
        String[] bankNames = null;
        // Copies the option list into a new array. A null list passes null on to SelectorView, and
        // the same holds for the debit and prepaid card lists.
        bankNames = model.creditCardBanks != null ? model.creditCardBanks.toArray(new String[0]) : null;
        SelectorView creditCardSelector = new SelectorView(context, UiConstants.YEAR_SELECTOR_TITLE, bankNames);
        creditCardSelector.setId(10027);

        RelativeLayout.LayoutParams creditCardParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // No BELOW rule is set, so the credit card selector sits at the top of the scroll content.
        creditCardParams.topMargin = DisplayUtil.scaleHeight(10);
        layout.addView(creditCardSelector, creditCardParams);

        // 横线一
        InfoTextView divider = new InfoTextView(context);
        // Each divider is an empty InfoTextView that shows only its background color. Its height
        // is a fixed 2 pixels and is not scaled.
        divider.setBackgroundColor(0xff898788);
        divider.setId(10033);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        lineParams.addRule(RelativeLayout.BELOW, 10027);
        // The left, top and right margins are fixed design values scaled through DisplayUtil, so
        // the line is inset from the sides and spaced below the selector above.
        lineParams.setMargins(DisplayUtil.scaleWidth(20), DisplayUtil.scaleHeight(20), DisplayUtil.scaleWidth(15), LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(lineParams);
        layout.addView(divider);

        // selector二
        bankNames = model.debitCardBanks != null ? model.debitCardBanks.toArray(new String[0]) : null;
        SelectorView debitCardSelector = new SelectorView(context, UiConstants.MONTH_SELECTOR_TITLE, bankNames);
        // lineParams is pointed at a new object for each child, so the divider added before keeps
        // its own rules and margins.
        lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        debitCardSelector.setId(10032);
        lineParams.addRule(RelativeLayout.BELOW, 10033);
        // The gap above each selector after the first is a scaled 15, compared with 10 above the
        // first.
        lineParams.topMargin = DisplayUtil.scaleHeight(15);
        layout.addView(debitCardSelector, lineParams);

        // 横线二
        divider = new InfoTextView(context);
        divider.setBackgroundColor(0xff898788);
        divider.setId(10029);
        lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        lineParams.addRule(RelativeLayout.BELOW, 10032);
        lineParams.setMargins(DisplayUtil.scaleWidth(20), DisplayUtil.scaleHeight(20), DisplayUtil.scaleWidth(15), LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(lineParams);
        layout.addView(divider);

        // selector三
        bankNames = model.prepaidCardBanks != null ? model.prepaidCardBanks.toArray(new String[0]) : null;
        // This selector gets no id because nothing is anchored below it.
        SelectorView prepaidCardSelector = new SelectorView(context, UiConstants.SECURE_CODE_SELECTOR_TITLE, bankNames);
        lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lineParams.addRule(RelativeLayout.BELOW, 10029);
        lineParams.topMargin = DisplayUtil.scaleHeight(15);
        layout.addView(prepaidCardSelector, lineParams);
    }

    @Override
    protected final void onAttachedToWindow() {
        // The context must be a PayActivity, or the cast throws. The action is replaced on every
        // attach, before the superclass hook runs.
        PayActivity payActivity = (PayActivity) getContext();
        payActivity.setAction(new ShowNextViewRunnable(this, payActivity));
        super.onAttachedToWindow();
    }
}
