/*
 * Builds the order confirmation screen and connects its buttons and the activity's action to the
 * pay and cancel handlers. The constructor places a header and a tip view held in a field. Below
 * them a scroll view stacks the order cell group from getCellTitleList, a two-button row and a
 * notice panel. The first button goes to PayButtonClickListener and the second to
 * CancelPayPromptClickListener. showConfirmDialog builds an AlertDialog2 wired to
 * CancelPayClickListener and DismissDialogClickListener. resetTip reapplies the tip's initial
 * code.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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
import com.unionpay.uppay.widget.AlertDialog2;
import com.unionpay.uppay.widget.InfoTextView;
import com.unionpay.uppay.widget.CellGroupView;
import com.unionpay.uppay.widget.NoticeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayButtonClickListener;
import unnamed.CancelPayPromptClickListener;
import unnamed.CancelPayPromptRunnable;
import unnamed.CancelPayClickListener;
import unnamed.DismissDialogClickListener;

/**
 * 订单信息界面
 */
public final class OrderInfoView extends BaseCardView {

    /**
     * Both buttons are kept in fields so onAttachedToWindow can pass them to setButtonBackgrounds
     * after construction.
     */
    private Button firstButton = null;

    private Button secondButton = null;

    /**
     * Kept as a field, unlike the other children, so resetTip can reach it later.
     */
    private CardTitleView tipView = null;

    /**
     * 第一个按钮点击事件
     */
    private OnClickListener firstClickListener = new PayButtonClickListener(this);

    /**
     * 第二个按钮点击事件
     */
    private OnClickListener secondClickListener = new CancelPayPromptClickListener(this);

    /**
     * Builds the whole tree at once. Children are chained by RelativeLayout BELOW rules on fixed
     * ids (10001 header, 10042 tip, 10005 cell group, 10043 button row, 10041 first button), so
     * changing an id means changing every rule that names it. The cells read model.config and
     * model.paaInfo, which must already be filled in when this runs.
     */
    public OrderInfoView(Context context) {
        super(context);
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(UiConstants.BACKGROUND_COLOR);
        // 在顶部放置标题栏
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Dimens.titleHeight);

        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        final CardHeaderView headerView = new CardHeaderView(
                context, UiConstants.ORDER_INFO_TITLE, (byte) 0);
        // 10001 is the anchor for the tip's BELOW rule.
        headerView.setId(10001);
        this.addView(headerView, headerParams);

        // 标题栏下方的提示视图
        tipView = new CardTitleView(context, 20004);
        // The tip is built with code 20004, the same code resetTip passes later, so a reset
        // returns it to its construction-time setting.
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
        // Starts under the tip view, not under the header.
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
        // The bottom margin leaves space under the notice, the last child of the content.
        layoutParams.bottomMargin = Dimens.sectionMargin;
        scrollView.addView(contentLayout, layoutParams);
        // getCellTitleList reads model.config and model.paaInfo here. With no layout rule, the
        // group sits at the top of the scroll content.
        CellGroupView infoGroup = new CellGroupView(context, getCellTitleList(context));
        infoGroup.setId(10005);
        RelativeLayout.LayoutParams infoGroupParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.addView(infoGroup, infoGroupParams);

        // 按钮区
        RelativeLayout bgLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The button row follows the cell group by id 10005. Its own id 10043 is what the notice's
        // BELOW rule names.
        bgParams.addRule(RelativeLayout.BELOW, 10005);
        bgParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        bgParams.topMargin = Dimens.sectionMargin;
        bgLayout.setLayoutParams(bgParams);
        bgLayout.setId(10043);
        contentLayout.addView(bgLayout);

        // 第一个按钮
        int btnWidth = (Dimens.screenWidth - 3 * Dimens.margin) / 2;
        // btnWidth splits the screen width evenly between the two buttons after removing three
        // margins: the left edge, the gap and the right edge. With screenWidth 720 and margin 20,
        // each button is (720 - 60) / 2 = 330. An odd leftover pixel is dropped by integer
        // division.
        firstButton = new Button(context);
        firstButton.setBackgroundDrawable(DrawableUtil.getDrawable(context, DrawableUtil.LEFT_BUTTON_BG));
        firstButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
        firstButton.setText(UiConstants.LEFT_BUTTON_TEXT);
        firstButton.setTextColor(UiConstants.PRIMARY_BUTTON_TEXT_COLOR);
        firstButton.setGravity(Gravity.CENTER);
        firstButton.setOnClickListener(firstClickListener);
        // Id 10041 is the anchor for the second button's RIGHT_OF rule. The second button gets no
        // id because nothing is positioned against it.
        firstButton.setId(10041);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                btnWidth, Dimens.buttonHeight);
        // These params carry no rule, so the first button takes the row's top-left corner.
        firstButton.setLayoutParams(btnParams);
        bgLayout.addView(firstButton);

        // 第二个按钮
        secondButton = new Button(context);
        secondButton.setBackgroundDrawable(DrawableUtil.getDrawable(context, DrawableUtil.RIGHT_BUTTON_BG));
        secondButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
        secondButton.setText(UiConstants.RIGHT_BUTTON_TEXT);
        secondButton.setGravity(Gravity.CENTER);
        secondButton.setTextColor(UiConstants.SECONDARY_BUTTON_TEXT_COLOR);
        secondButton.setGravity(Gravity.CENTER);
        secondButton.setOnClickListener(secondClickListener);

        // A new params object is required here. Adding RIGHT_OF to the first button's object would
        // also apply the rule to the first button, which shares it.
        btnParams = new RelativeLayout.LayoutParams(btnWidth, Dimens.buttonHeight);
        btnParams.addRule(RelativeLayout.RIGHT_OF, 10041);
        // This left margin is the middle gap counted in btnWidth.
        btnParams.leftMargin = Dimens.margin;
        secondButton.setLayoutParams(btnParams);
        bgLayout.addView(secondButton);

        // The notice gets a one-item list holding NOTICE_TEXT, shown under NOTICE_TITLE.
        List<String> noticeList = new ArrayList<String>();
        noticeList.add(UiConstants.NOTICE_TEXT);
        NoticeView notice = new NoticeView(context, UiConstants.NOTICE_TITLE, noticeList);
        RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        noticeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Anchored to the button row, so the notice always comes last in the scroll content.
        noticeParams.addRule(RelativeLayout.BELOW, 10043);
        noticeParams.topMargin = Dimens.sectionMargin;
        contentLayout.addView(notice, noticeParams);
    }

    /**
     * 重置标题栏下方的提示视图
     */
    public final void resetTip() {
        // Reapplies code 20004, the one the tip was created with. The call does nothing while
        // tipView is null.
        if (tipView != null) {
            tipView.reset(20004);
        }
    }

    /**
     * 显示确认框
     */
    public static void showConfirmDialog(OrderInfoView view) {
        // The view's context must be a PayActivity. Both listeners receive the dialog and this
        // view, and the confirm listener also gets the activity.
        PayActivity context = (PayActivity) view.getContext();
        AlertDialog2 dialog = new AlertDialog2(context);
        dialog.setMessage(UiConstants.CONFIRM_DIALOG_MESSAGE, false);
        dialog.setConfirmListener(new CancelPayClickListener(view, dialog, context));
        dialog.setCancelListener(new DismissDialogClickListener(view, dialog));
    }

    private List<Cell> getCellTitleList(Context context) {
        // Builds five cells in order: title, merchant or account, amount, order id and time. Only
        // the first is ECellTitle and only the last is ECellTail.
        List<Cell> contentList = new ArrayList<Cell>();
        // 订单支付信息 标题
        Cell titleCell = new Cell();
        titleCell.setType(CellType.ECellTitle);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setText(UiConstants.ORDER_INFO_LABEL);
        title.setTextColor(UiConstants.TITLE_TEXT_COLOR);
        // Title text sizes pass through DisplayUtil.scaleTextSize. The info cells below hand their
        // size to InfoTextView.
        title.setTextSize(DisplayUtil.scaleTextSize(UiConstants.TITLE_TEXT_SIZE));
        titleCell.addView(title);
        
        // For userType 2, the title cell gets a second black TextView after the label, holding the
        // order type and account type text. Other values show the label alone.
        if (model.config.userType == 2) {
        	TextView userType = new TextView(context);
        	userType.setText(UiConstants.ORDER_TYPE_TEXT + UiConstants.ACCOUNT_TYPE_TEXT);
        	userType.setTextColor(Color.BLACK);
        	userType.setGravity(Gravity.CENTER_VERTICAL);
        	userType.setTextSize(DisplayUtil.scaleTextSize(UiConstants.TITLE_TEXT_SIZE));
        	titleCell.addView(userType);
        }
        contentList.add(titleCell);

        // 商户
        Cell merCell = new Cell();
        // userType 2 shows the account label with getAccountNumber2. Otherwise the merchant label
        // is shown with the merchant name.
        if (model.config.userType == 2) {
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
        // Only the label differs by userType: ACCOUNT_AMOUNT_LABEL for 2, ORDER_AMOUNT_LABEL
        // otherwise. Both cases then show the same formatted amount in red.
        if (model.config.userType == 2) {
        	InfoTextView amountType = new InfoTextView(context,
                    UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                    UiConstants.ACCOUNT_AMOUNT_LABEL + UiConstants.LABEL_SEPARATOR);
        	amountType.setGravity(Gravity.CENTER);
        	amountCell.addView(amountType);
        } else {
        	InfoTextView amountType = new InfoTextView(context,
                    UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                    UiConstants.ORDER_AMOUNT_LABEL + UiConstants.LABEL_SEPARATOR);
        	amountType.setGravity(Gravity.CENTER);
        	amountCell.addView(amountType);
        }
        InfoTextView text = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, Color.RED,
                AppController.formatAmount(model.paaInfo.getTransAmount()) + UiConstants.CURRENCY_UNIT);
        text.setGravity(Gravity.CENTER);
        amountCell.addView(text);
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
        // 时间
        Cell timerCell = new Cell();
        // Tail type because this is the last cell. Moving another cell after it means moving this
        // type as well.
        timerCell.setType(CellType.ECellTail);
        // userType 2 labels the time with account wording. Every other value uses the submit time
        // label.
        if (model.config.userType == 2) {
        	InfoTextView timeText = new InfoTextView(context,
                    UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                    UiConstants.ACCOUNT_TIME_LABEL + UiConstants.LABEL_SEPARATOR);
        	timeText.setGravity(Gravity.CENTER);
        	timerCell.addView(timeText);
        } else {
        	InfoTextView timeText = new InfoTextView(context,
                    UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                    UiConstants.SUBMIT_TIME_LABEL + UiConstants.LABEL_SEPARATOR);
        	timeText.setGravity(Gravity.CENTER);
        	timerCell.addView(timeText);
        }
        InfoTextView timeText = new InfoTextView(context,
                UiConstants.INFO_TEXT_SIZE, UiConstants.INFO_TEXT_COLOR,
                AppController.formatTime(model.paaInfo.getSubmitTime()));
        timeText.setGravity(Gravity.CENTER);
        timerCell.addView(timeText);
        contentList.add(timerCell);

        return contentList;
    }

    /**
     * Runs on every attach. Each time, the activity's action is replaced with a
     * CancelPayPromptRunnable for this view and the button backgrounds are set again. The context must
     * be a PayActivity.
     */
    @Override
    protected final void onAttachedToWindow() {
        PayActivity payActivity = (PayActivity) getContext();
        payActivity.setAction(new CancelPayPromptRunnable(this));
        setButtonBackgrounds(firstButton, secondButton);
        super.onAttachedToWindow();
    }

}
