/*
 * Builds the bank card confirmation screen and copies the chosen card into the shared model. The
 * constructor places a header and a tip view. Below them sits a scroll view whose content stacks
 * three things: a cell group built by getCellTitleList, an agreement check box if the config asks
 * for one, and a submit button. Those cells read model.config, model.paaInfo and
 * model.selectedCard, so all three must be filled before construction. The static helpers give
 * code outside the class the check box and copy the selected card's fields into the model. Each
 * attach installs a PaySuccessRunnable as the hosting PayActivity's action.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.auxutil.Cell;
import com.unionpay.uppay.auxutil.CellType;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.DisplayUtil;
import com.unionpay.uppay.util.DrawableUtil;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.CardHeaderView;
import com.unionpay.uppay.widget.CardTitleView;
import com.unionpay.uppay.widget.CellGroupView;
import com.unionpay.uppay.widget.CheckItemView;
import com.unionpay.uppay.widget.InfoTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SaveCardBindingClickListener;
import unnamed.PaySuccessRunnable;

/**
 * 银行卡信息界面
 */
public final class CardInfoView extends BaseCardView {

    /**
     * Stays null unless model.config.showAgreement was true at construction. getAgreementCheckBox
     * hands this field out as it is, so its callers must cope with null.
     */
    private CheckItemView agreementCheckBox = null;

    /**
     * Field initializers run after the superclass constructor but before the constructor body. So
     * the listener receives this view before any child view exists and must not touch children
     * when it is created.
     */
    private View.OnClickListener submitClickListener = new SaveCardBindingClickListener(this);

    /**
     * Bank card confirmation card: a header, a CardTitleView, a scrolling cell group, an optional
     * agreement check box and a full-width submit button wired to SaveCardBindingClickListener. It
     * uses ids 10001, 10042 and 10005 in the same roles as the order info view. model.paaInfo and
     * model.selectedCard must be set before construction.
     */
    public CardInfoView(Context context) {
        super(context);
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(UiConstants.BACKGROUND_COLOR);
        // 在顶部放置标题栏
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Dimens.titleHeight);

        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        final CardHeaderView headerView = new CardHeaderView(
                context, UiConstants.CARD_INFO_TITLE, (byte) 0);
        // Id 10001 is the anchor named by the tip view's BELOW rule.
        headerView.setId(10001);
        this.addView(headerView, headerParams);

        // 标题栏下方的提示视图
        CardTitleView tipView = new CardTitleView(context, 20005);
        // The tip spans the width under the header with side margins. Its id 10042 anchors the
        // scroll view, which is placed below it.
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tipParams.addRule(RelativeLayout.BELOW, 10001);
        tipParams.topMargin = Dimens.margin;
        tipParams.leftMargin = Dimens.margin;
        tipParams.rightMargin = Dimens.margin;
        tipView.setId(10042);
        this.addView(tipView, tipParams);

        // 显示订单详细信息
        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollParams.addRule(RelativeLayout.BELOW, 10042);
        scrollParams.topMargin = Dimens.margin;
        scrollParams.leftMargin = Dimens.margin;
        scrollParams.rightMargin = Dimens.margin;
        scrollParams.bottomMargin = Dimens.margin;
        this.addView(scrollView, scrollParams);
        scrollView.setHorizontalScrollBarEnabled(false);

        RelativeLayout contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin leaves space after the last child so the submit button is not flush
        // with the end of the scroll range.
        layoutParams.bottomMargin = Dimens.sectionMargin;
        scrollView.addView(contentLayout, layoutParams);
        // getCellTitleList runs here and dereferences model.paaInfo and model.selectedCard, so a
        // null in either makes construction throw.
        CellGroupView infoGroup = new CellGroupView(context, getCellTitleList(context));
        infoGroup.setId(10005);
        RelativeLayout.LayoutParams infoGroupParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoGroupParams.addRule(RelativeLayout.BELOW, 10042);
        contentLayout.addView(infoGroup, infoGroupParams);

        // Holds the id of whatever sits directly above the submit button. That is the cell group
        // (10005) by default, or the check box (10020) once it has been added, so the button
        // always follows the last present child.
        int id = 10005;
        if (model.config.showAgreement) {
            RelativeLayout.LayoutParams agreementParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            agreementParams.addRule(RelativeLayout.BELOW, 10005);
            agreementParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            agreementParams.topMargin = Dimens.sectionMargin;
            agreementCheckBox = new CheckItemView(context, UiConstants.AGREEMENT_TEXT, 0);
            agreementCheckBox.setId(10020);
            // Starts ticked, so the agreement counts as accepted unless the user clears it.
            agreementCheckBox.setChecked(true);
            contentLayout.addView(agreementCheckBox, agreementParams);
            id = 10020;
        }

        Button submitButton = new Button(context);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Dimens.buttonHeight);
        // Uses the id chosen above, so the button's position follows whether the agreement box
        // exists.
        submitParams.addRule(RelativeLayout.BELOW, id);
        submitParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The gap above the button reuses the header height instead of a margin value.
        submitParams.topMargin = Dimens.titleHeight;

        //提交按钮初始化
        submitButton.setBackgroundDrawable(DrawableUtil.getDrawable(context, DrawableUtil.SUBMIT_BUTTON_BG));
        submitButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
        submitButton.setTextColor(UiConstants.PRIMARY_BUTTON_TEXT_COLOR);
        submitButton.setText(UiConstants.SUBMIT_BUTTON_TEXT);

        //设置提交按钮布局
        submitButton.setLayoutParams(submitParams);
        //添加提交按钮点击事件
        submitButton.setOnClickListener(submitClickListener);

        //主面板添加提交按钮控件
        contentLayout.addView(submitButton, submitParams);
        // Stores the context in the inherited field only after every child has been built.
        this.context = context;
    }

    public static CheckItemView getAgreementCheckBox(CardInfoView view) {
        // Returns null when the agreement box was not created.
        return view.agreementCheckBox;
    }

    public static void saveCardInfo(CardInfoView view) {
        // Copies the selected card's unique id, name and type into the model, so the later steps
        // read them from there instead of from selectedCard.
        view.model.cardUniqueId = view.model.selectedCard.getUniqueID();
        view.model.cardName = view.model.selectedCard.getName();
        view.model.cardType = view.model.selectedCard.getType();
        // Keeps only the last four characters of the card id. For 6222021234567890 (length 16) the
        // index is 12 and cardLastFour becomes 7890. An id shorter than four characters gives a
        // negative index, and substring throws.
        int index = view.model.selectedCard.getId().length() - 4;
        view.model.cardLastFour = view.model.selectedCard.getId().substring(index);
    }

    /**
     * 显示cell title及对应的值
     */
    private List<Cell> getCellTitleList(Context context) {
        // Cells go top to bottom in this order: title, merchant or account, amount, order id,
        // current time, holder and card number. Only the first is typed ECellTitle and only the
        // last ECellTail.
        List<Cell> contentList = new ArrayList<Cell>();

        // 银行卡信息 标题
        Cell titleCell = new Cell();
        titleCell.setType(CellType.ECellTitle);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // userType 2 puts the account type text before the title. It also swaps the merchant and
        // amount labels below for account wording. Any other value uses the merchant wording.
        if (model.config.userType == 2) {
        	title.setText(UiConstants.ACCOUNT_TYPE_TEXT + UiConstants.CARD_INFO_LABEL);
        } else {
        	title.setText(UiConstants.CARD_INFO_LABEL);
        }
        title.setTextColor(UiConstants.TITLE_TEXT_COLOR);
        title.setTextSize(UiConstants.TITLE_TEXT_SIZE);
        titleCell.addView(title);
        contentList.add(titleCell);

        // 商户
        Cell merCell = new Cell();
        if (model.config.userType == 2) {
        	// In the account case the value shown is getAccountNumber2 instead of the merchant
        	// name.
        	InfoTextView label = new InfoTextView(context,
        			UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
        			UiConstants.ACCOUNT_LABEL + UiConstants.LABEL_SEPARATOR);
        	label.setGravity(Gravity.CENTER);
        	merCell.addView(label);
        	
        	label = new InfoTextView(context,
        			UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
        			model.paaInfo.getAccountNumber2());
        	label.setGravity(Gravity.CENTER);
        	merCell.addView(label);
        } else {
        	InfoTextView label = new InfoTextView(context,
        			UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
        			UiConstants.MERCHANT_LABEL + UiConstants.LABEL_SEPARATOR);
        	label.setGravity(Gravity.CENTER);
        	merCell.addView(label);
        	
        	label = new InfoTextView(context,
        			UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
        			model.paaInfo.getMerchantName());
        	label.setGravity(Gravity.CENTER);
        	merCell.addView(label);
        }
        contentList.add(merCell);

        // 金额
        Cell amountCell = new Cell();

        if (model.config.userType == 2) {
        	InfoTextView amountType = new InfoTextView(context,
        			UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
        			UiConstants.ACCOUNT_AMOUNT_LABEL + UiConstants.LABEL_SEPARATOR);
        	amountType.setGravity(Gravity.CENTER);
        	amountCell.addView(amountType);
        } else {
        	InfoTextView amountType = new InfoTextView(context,
        			UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
        			UiConstants.PAY_AMOUNT_LABEL + UiConstants.LABEL_SEPARATOR);
        	amountType.setGravity(Gravity.CENTER);
        	amountCell.addView(amountType);
        }

        // The transaction amount goes through AppController.formatAmount, gets the currency unit
        // appended and is drawn in red.
        InfoTextView amount = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, Color.RED,
                AppController.formatAmount(model.paaInfo.getTransAmount()) + UiConstants.CURRENCY_UNIT);
        amount.setGravity(Gravity.CENTER);
        amountCell.addView(amount);
        contentList.add(amountCell);

        // 订单号
        Cell orderIdCell = new Cell();
        InfoTextView orderIdText = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                UiConstants.ORDER_ID_LABEL + UiConstants.LABEL_SEPARATOR);
        orderIdText.setGravity(Gravity.CENTER);
        orderIdCell.addView(orderIdText);
        String orderId = model.paaInfo.getOrderId();
        orderIdText = new InfoTextView(context,
                                    UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR, orderId);
        orderIdText.setGravity(Gravity.CENTER);
        orderIdCell.addView(orderIdText);
        contentList.add(orderIdCell);

        // 当前时间
        Cell timerCell = new Cell();
        InfoTextView timerText = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                UiConstants.CURRENT_TIME_LABEL + UiConstants.LABEL_SEPARATOR);
        timerText.setGravity(Gravity.CENTER);
        timerCell.addView(timerText);
        timerText = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                AppController.formatTime(AppController.getCurrentTime()));
        timerText.setGravity(Gravity.CENTER);
        timerCell.addView(timerText);
        contentList.add(timerCell);

        // 持卡人
        Cell holderCell = new Cell();
        InfoTextView holder = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                UiConstants.CARD_HOLDER_LABEL + UiConstants.LABEL_SEPARATOR);
        holder.setGravity(Gravity.CENTER);
        holderCell.addView(holder);
        InfoTextView holderText = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                model.selectedCard.getName());
        holderText.setGravity(Gravity.CENTER);
        holderCell.addView(holderText);
        contentList.add(holderCell);

        //银行卡
        Cell bankCell = new Cell();
        // Marked as the tail cell because it is last in the list. Adding a cell after it means
        // moving this type as well.
        bankCell.setType(CellType.ECellTail);
        InfoTextView bankTitle = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                UiConstants.CARD_NUMBER_LABEL + UiConstants.LABEL_SEPARATOR);
        bankTitle.setGravity(Gravity.CENTER);
        bankCell.addView(bankTitle);
        String bankId = model.selectedCard.getId();
        // Masks the card id down to its first and last four characters, so 6222021234567890
        // becomes "6222 **** **** 7890". Ids shorter than four characters make substring throw.
        StringBuffer bankIdBuffer = new StringBuffer(bankId.substring(0, 4));
        bankIdBuffer.append(" **** **** ").append(bankId.substring(bankId.length() - 4));
        InfoTextView bankText = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, Color.RED, bankIdBuffer.toString());
        bankText.setGravity(Gravity.CENTER);
        bankCell.addView(bankText);
        contentList.add(bankCell);
        return contentList;
    }

    @Override
    protected final void onAttachedToWindow() {
        // The context must be a PayActivity, or the cast throws ClassCastException. The action is
        // replaced on every attach, before the superclass hook runs.
        PayActivity payActivity = (PayActivity) getContext();
        payActivity.setAction(new PaySuccessRunnable(this, payActivity));
        super.onAttachedToWindow();
    }
}
