/*
 * Payment page that lists saved cards in a CardListWidget. With no cards it shows a title, an
 * agreement checkbox and a link instead. Either layout gets a separator and a confirm button below
 * it. The step field records which request is pending: onCardSelected sets 1 before sending, and
 * setConfirmStep sets 2. handleResult branches on step when the response arrives: it removes a
 * card and refreshes or rebuilds for 1, or stores rules and flags and navigates for 2. Page data
 * lives in config (cardArray, hasCard, pageState, skipConfirm, rules), which the methods read and
 * update.
 */
package com.unionpay.mpay.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.DimenConfig;
import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.utils.JsonUtil;
import com.unionpay.mpay.widgets.AgreeBox;
import com.unionpay.mpay.widgets.CardListWidget;
import com.unionpay.mpay.widgets.TipView;
import com.unionpay.mpay.widgets.WidgetListener;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LinkClickListener;
import unnamed.ConfirmClickListener;
import unnamed.CancelCallback;
import unnamed.ConfirmCallback;

public final class CardListView extends BasePage implements WidgetListener {
    private AgreeBox agreeBox = null;
    /**
     * Set to 0 when initContent builds the no-card layout, overwritten by onSwitchMode, and read
     * through the static getMode.
     */
    private int mode = 0;
    /**
     * 当前请求步骤：1 移除选中的卡片，2 确认
     */
    private int step = 0;
    private CardListWidget cardList = null;
    private Button confirmButton = null;
    /**
     * Index into config.cardArray of the card whose request is pending. -1 means none, and
     * handleResult then removes nothing.
     */
    private int selectedPosition = -1;
    /**
     * Both listeners are created once per page and reused if initContent runs again.
     */
    private View.OnClickListener linkClickListener = new LinkClickListener(this);
    private View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    public CardListView(Context context) {
        super(context);
        pageType = 2;
        setBackgroundColor(0xFFFEFBFA);
        // restoreState sees pageState before it is reset to 0. So a value set by onSwitchMode is
        // applied by one constructed page only.
        restoreState(config.pageState);
        config.pageState = 0;
    }

    public static int getMode(CardListView view) {
        return view.mode;
    }

    /**
     * After this, the next handleResult takes case 2; the returned value is the new step, 2.
     */
    public static int setConfirmStep(CardListView view) {
        view.step = 2;
        return 2;
    }

    public static AgreeBox getAgreeBox(CardListView view) {
        return view.agreeBox;
    }

    public static String getSelectedCardInfo(CardListView view) {
        // Returns "" when there are no cards. Otherwise it returns the first string of the
        // entry at cardIndex, and that entry must be a JSONArray.
        return view.hasCards()
                ? JsonUtil.getStringAt((JSONArray) view.config.cardArray.get(view.config.cardIndex), 0) : "";
    }

    @Override
    protected final void initContent() {
        // contentViewId records whichever view is added first, so the separator can be placed
        // BELOW it by RelativeLayout rule.
        int contentViewId = 0;
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxParams.leftMargin = DimenConfig.horizontalMargin;
        boxParams.rightMargin = DimenConfig.horizontalMargin;
        // The agreement layout assigns agreeBox, and that non-null box later starts the confirm
        // button disabled. This page listens for its changes through onAgreeChanged.
        if (!hasCards()) {
            mode = 0;
            LinearLayout colBox = new LinearLayout(context);
            contentViewId = colBox.hashCode();
            colBox.setId(contentViewId);
            colBox.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DimenConfig.margin;
            params.setMargins(margin, margin, margin, margin);
            colBox.setLayoutParams(params);
            TextView title = new TextView(context);
            title.setText(LanguageBundle.current.cardListTitle);
            title.setTextSize(17.0f);
            title.setTextColor(0xFF158A98);
            title.getPaint().setFakeBoldText(true);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = DimenConfig.titleTopMargin;
            colBox.addView(title, titleParams);
            agreeBox = new AgreeBox(context);
            agreeBox.setLabel(LanguageBundle.current.agreeText);
            LinearLayout.LayoutParams agreeBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            agreeBoxParams.topMargin = DimenConfig.margin;
            agreeBox.setEnabled(false);
            agreeBox.setListener(this);
            colBox.addView(agreeBox, agreeBoxParams);
            TextView agreement = new TextView(context);
            agreement.setText(Html.fromHtml(LanguageBundle.current.agreementLink));
            agreement.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            agreement.setTextSize(16.0f);
            agreement.setTextColor(0xFF004989);
            agreement.setOnClickListener(linkClickListener);
            agreement.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linkParams.topMargin = DimenConfig.margin;
            linkParams.rightMargin = DimenConfig.rightMargin;
            linkParams.gravity = Gravity.RIGHT;
            colBox.addView(agreement, linkParams);
            LinearLayout.LayoutParams colBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            colBoxParams.leftMargin = DimenConfig.horizontalMargin;
            colBoxParams.rightMargin = DimenConfig.horizontalMargin;
            contentLayout.addView(colBox, colBoxParams);
        } else {
            // This page is passed as the widget's WidgetListener, together with config.hasCard.
            cardList = new CardListWidget(context, config.hasCard, this);
            contentViewId = cardList.hashCode();
            cardList.setId(contentViewId);
            contentLayout.addView(cardList, boxParams);
        }
        // 分隔线
        LinearLayout separator = new LinearLayout(context);
        int separatorId = separator.hashCode();
        separator.setId(separatorId);
        // The separator is 1 px high.
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
        separatorParams.bottomMargin = DimenConfig.margin;
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        separatorParams.addRule(RelativeLayout.BELOW, contentViewId);
        contentLayout.addView(separator, separatorParams);
        // 确认按钮
        confirmButton = new Button(context);
        confirmButton.setText(LanguageBundle.current.confirmText);
        confirmButton.setTextSize(22.0f);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setShadowLayer(1.0f, 0, -2.0f, 0x66000000);
        Drawable buttonDrawable = drawables.getDrawable(2009);
        confirmButton.setBackgroundDrawable(buttonDrawable);
        confirmButton.setOnClickListener(confirmClickListener);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DimenConfig.buttonHeight);
        buttonParams.bottomMargin = DimenConfig.margin;
        buttonParams.addRule(RelativeLayout.BELOW, separator.getId());
        contentLayout.addView(confirmButton, buttonParams);
        // 有协议选项时，先禁用确认按钮，待勾选后再启用
        if (agreeBox != null) {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public final void onAgreeChanged(String isAgree) {
        // The isAgree string is ignored and the box state is read directly. The null check covers
        // the card layout, which has no box.
        if (agreeBox != null) {
            confirmButton.setEnabled(agreeBox.isAgreed());
        }
    }

    @Override
    public final void onCardSelected(String param, int position) {
        // step and position are both set before sending because handleResult uses them to remove
        // the entry from config.cardArray.
        step = 1;
        requesting = false;
        selectedPosition = position;
        dialogHelper.showLoading(LanguageBundle.current.loadingText);
        payService.sendRequest(param);
    }

    @Override
    public final void handleResult(JSONObject data) {
        int nextStep = 0;
        hideLoading();
        hideLoading();
        // Case 1 example: with three cards and position 1, that entry is removed and the widget
        // refreshed with two. Removing the last card clears hasCard and the views, then
        // initContent rebuilds the page.
        switch (step) {
            case 1 :
                if (selectedPosition != -1) {
                    config.cardArray.remove(selectedPosition);
                }
                if (config.cardArray.size() <= 0) {
                    config.hasCard = false;
                    contentLayout.removeAllViews();
                    initContent();
                    // The old widget reference is dropped after the rebuild, so a later case-1
                    // result cannot refresh a widget no longer in the layout.
                    cardList = null;
                } else if (cardList != null) {
                    cardList.refresh();
                    selectedPosition = -1;
                }
                break;
            case 2 :
                // The rules, entrust rules and flags are stored in config for later pages. For
                // example, an empty rules array plus one entrust rule leads to navigateTo(5), and
                // non-empty rules lead to navigateTo(6) whatever entrust_rules holds.
                config.rules = JsonUtil.getJSONArray(data, "rules");
                config.entrustRules = JsonUtil.getJSONArray(data, "entrust_rules");
                config.verifyFlag = JsonUtil.getString(data, "verify_flag");
                config.entrustFlag = JsonUtil.getString(data, "entrust_flag");
                String continueFlag = JsonUtil.getString(data, "fail_continue");
                // Only a fail_continue value of "0" sets failContinue to true; other values leave
                // it unchanged.
                if (continueFlag != null && continueFlag.equalsIgnoreCase("0")) {
                    config.failContinue = true;
                }

                if ((config.rules != null) && (config.rules.length() > 0)
                        || ((config.entrustRules != null) && config.entrustRules.length() > 0)) {
                    if (config.rules != null && config.rules.length() > 0) {
                        navigateTo(6);
                    } else if (config.entrustRules != null && config.entrustRules.length() > 0){
                        navigateTo(5);
                    } else {
                        nextStep = 2;
                    }

                } else {
                    nextStep = 2;
                }
                break;
            default:
                break;
        }
        // The navigateTo branches leave nextStep at 0, so the step runs only when no rules came
        // back.
        if (nextStep != 0) {
            navigateTo(nextStep);
        }
    }

    @Override
    protected final void addEmptyHint() {
        // Picks the card hint or the no-card hint from hasCards() and centres it in container, not
        // contentLayout.
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        String hintText = hasCards() ? LanguageBundle.current.cardHint : LanguageBundle.current.noCardHint;
        TipView emptyHint = new TipView(context, hintText);
        hintParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(emptyHint, hintParams);
    }

    @Override
    public final void confirmExit() {
        // The base exit runs first and the flag is cleared after, so skipConfirm suppresses the
        // dialog for one exit only. Otherwise a dialog asks first, with cancel and confirm
        // callbacks bound to this page.
        if (config.skipConfirm) {
            super.confirmExit();
            config.skipConfirm = false;
        } else {
            CancelCallback leftCallback = new CancelCallback(this);
            ConfirmCallback rightCallback = new ConfirmCallback(this);
            dialogHelper.setCallbacks(leftCallback, rightCallback);
            dialogHelper.showDialog(LanguageBundle.current.exitTitle, LanguageBundle.current.exitMessage,
                    LanguageBundle.current.exitLeftText, LanguageBundle.current.exitRightText);
        }
    }

    @Override
    public final void onSwitchMode(int mode) {
        // Only mode 0 acts. It sets skipConfirm, so the next confirmExit goes straight to the base
        // exit. It also sets pageState 1, which the constructor hands to restoreState, before
        // navigateTo(2). Other modes are only stored.
        this.mode = mode;
        if (this.mode == 0) {
            config.skipConfirm = true;
            config.pageState = 1;
            navigateTo(2);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Only the no-card layout has a box whose focus needs clearing before the base detach
        // runs.
        if (agreeBox != null) {
            agreeBox.clearFocus();
        }
        super.onDetachedFromWindow();
    }
}
