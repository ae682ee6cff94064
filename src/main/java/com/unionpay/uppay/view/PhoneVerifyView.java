/*
 * Builds the phone-verification screen: a fixed header and tip above a scrolling group of rows (a
 * title, a KeyboardView, a read-only phone field and an SMS code field with its send button),
 * followed by confirm and cancel buttons. The phone number is never typed here; refresh copies it
 * from model.cardInput and also refreshes the KeyboardView. The SMS code field is always created,
 * so the members that use it need no null check. Static accessors expose the phone field, code
 * field and SMS button. Attach and detach register a runnable with the PayActivity host, hide the
 * keyboard and release focus.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.auxutil.Cell;
import com.unionpay.uppay.auxutil.CellType;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.DisplayUtil;
import com.unionpay.uppay.util.DrawableUtil;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.util.UPLog;
import com.unionpay.uppay.widget.CardHeaderView;
import com.unionpay.uppay.widget.CardTitleView;
import com.unionpay.uppay.widget.CellGroupView;
import com.unionpay.uppay.widget.EditCell;
import com.unionpay.uppay.widget.KeyboardView;
import com.unionpay.uppay.widget.StatusView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhoneAndPinSubmitListener;
import unnamed.SmsSendClickListener;
import unnamed.PhoneVerifyCancelClickListener;
import unnamed.PhoneVerifyBackRunnable;

/**
 * 手机控件消费
 * 
 */
public final class PhoneVerifyView extends BaseCardView {

  /**
   * 手机号码输入框
   */
  private EditCell phoneField = null;

  // 取消按钮监听
  private OnClickListener cancelListener = new PhoneVerifyCancelClickListener(this);
  // PIN控件验证码输入框
  private EditCell securityCodeField = null;

  // 产生短信按钮
  private StatusView smsButton = null;

  // 确定按钮
  private Button confirmButton = null;

  // 取消按钮
  private Button cancelButton = null;

  /**
   * Created in initView and refreshed by refresh; it is not read anywhere else in this class.
   */
  private KeyboardView keyboardView = null;

  /**
   * 构造函数
   * 
   * @param context
   *          上下文
   */
  public PhoneVerifyView(Context context) {
    // Field initializers, including cancelListener and smsListener, run after super returns and
    // before initView. Both listeners are therefore already built when initView attaches them.
    super(context);

    // 初始化视图
    initView();
  }

  /**
   * 初始化视图
   */
  private void initView() {
    setLayoutParams(new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // 底色
    setBackgroundColor(UiConstants.BG_COLOR);

    // 标题栏
    RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, Dimens.titleBarHeight);
    // The header gets no position rule. RelativeLayout places such a child at its top-left, and
    // the tip is anchored below it through ID 10001.
    CardHeaderView cardHeader = new CardHeaderView(context,
        UiConstants.HEADER_TITLE, (byte) 0);
    cardHeader.setId(10001);
    addView(cardHeader, titleLayoutParams);

    // 引导文字
    RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    tipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    tipsParams.addRule(RelativeLayout.BELOW, 10001);
    tipsParams.topMargin = Dimens.margin;
    tipsParams.leftMargin = Dimens.margin;
    tipsParams.rightMargin = Dimens.margin;
    CardTitleView cardTiptitle = new CardTitleView(context, 20010);
    cardTiptitle.setId(10042);
    addView(cardTiptitle, tipsParams);

    // 滚动区
    ScrollView scrollView = new ScrollView(context);
    // Only the scroll area below the tip (10042) scrolls; the header and tip stay in place.
    RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    containerLayoutParams.addRule(RelativeLayout.BELOW, 10042);
    containerLayoutParams.topMargin = Dimens.margin;
    containerLayoutParams.leftMargin = Dimens.margin;
    containerLayoutParams.rightMargin = Dimens.margin;
    containerLayoutParams.bottomMargin = Dimens.margin;
    addView(scrollView, containerLayoutParams);
    scrollView.setVerticalScrollBarEnabled(false);
    scrollView.setHorizontalScrollBarEnabled(false);

    // 内容布局
    RelativeLayout contentLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    contentLayoutParams.bottomMargin = Dimens.sectionMargin;
    // A ScrollView accepts only one direct child, so all later sections go into contentLayout.
    scrollView.addView(contentLayout, contentLayoutParams);

    // 银行卡info
    List<Cell> cellPages = new ArrayList<Cell>();

    Cell cell = new Cell();
    cell.setType(CellType.ECellTitle);
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setText(UiConstants.CARD_INFO_TITLE);
    textView.setTextColor(UiConstants.TITLE_TEXT_COLOR);
    // Unlike the field and button sizes, this text size is passed in without going through
    // DisplayUtil.scaleTextSize.
    textView.setTextSize(UiConstants.TITLE_TEXT_SIZE);
    cell.addView(textView);
    cellPages.add(cell);

    cell = new Cell(LayoutParams.WRAP_CONTENT);
    keyboardView = new KeyboardView(context);
    keyboardView.setActive(true);
    cell.addView(keyboardView);
    cellPages.add(cell);

    cell = new Cell();
    cell.setType(CellType.ECellContainBtn);
    phoneField = new EditCell(context);
    phoneField.getEditText().setTextSize(
        DisplayUtil.scaleTextSize(UiConstants.FIELD_TEXT_SIZE));
    phoneField.getEditText().setFilters(
        new InputFilter[] { new LengthFilter(11) });
    phoneField.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
    // The user does not edit the phone number here; refresh() fills it from the model. The
    // 11-character filter also applies to that setText, so a longer stored number would appear
    // truncated.
    phoneField.getEditText().setEnabled(false);
    cell.addView(phoneField);
    StateListDrawable actionButton = DrawableUtil.createStateList(context,
        DrawableUtil.SMS_BUTTON_BG);
    StatusView cardMobileActionButton = new StatusView(context, "",
        actionButton);
    // INVISIBLE keeps the button's space, so the phone field lines up with the SMS code field
    // beside the visible send button.
    cardMobileActionButton.setVisibility(View.INVISIBLE);
    cell.addView(cardMobileActionButton);
    cellPages.add(cell);

    // 短信验证码输入框
    cell = new Cell();
    cell.setType(CellType.ECellContainBtn);
    // Built unconditionally, so clearSecurityCode, focusSecurityCodeField and getSecurityCodeField
    // always see a non-null field after construction.
    securityCodeField = new EditCell(context);
    securityCodeField.getEditText().setTextSize(
        DisplayUtil.scaleTextSize(UiConstants.FIELD_TEXT_SIZE));
    securityCodeField.getEditText().setHintTextColor(UiConstants.HINT_COLOR);
    securityCodeField.getEditText().setHint(UiConstants.SMS_CODE_HINT);
    // The SMS code is limited to six characters, the same as on the card form.
    securityCodeField.getEditText().setFilters(
        new InputFilter[] { new LengthFilter(6) });
    securityCodeField.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
    cell.addView(securityCodeField);
    actionButton = DrawableUtil.createStateList(context,
        DrawableUtil.SMS_BUTTON_BG);
    smsButton = new StatusView(context, UiConstants.GET_SMS_CODE_TEXT,
        actionButton, Dimens.actionButtonWidth, Dimens.actionButtonHeight);
    smsButton.setLabelColor(Color.WHITE);
    smsButton.setOnClickListener(smsListener);
    cell.addView(smsButton);
    cellPages.add(cell);

    // ID 10005 anchors the button row placed below this group.
    CellGroupView cardInfoContainer = new CellGroupView(context, cellPages);
    cardInfoContainer.setId(10005);
    RelativeLayout.LayoutParams cardInfoLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    contentLayout.addView(cardInfoContainer, cardInfoLayoutParams);

    // 按钮布局
    RelativeLayout btnContainer = new RelativeLayout(context);
    RelativeLayout.LayoutParams btnContainerLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    btnContainerLayoutParams.addRule(RelativeLayout.BELOW, 10005);
    btnContainerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
        RelativeLayout.TRUE);
    btnContainerLayoutParams.topMargin = Dimens.sectionMargin;
    btnContainer.setLayoutParams(btnContainerLayoutParams);
    btnContainer.setId(10043);
    contentLayout.addView(btnContainer);
    // 按钮
    int btnWidth = (Dimens.screenWidth - Dimens.margin * 3) / 2;
    confirmButton = new Button(context);
    confirmButton.setBackgroundDrawable(DrawableUtil.createStateList(context,
        DrawableUtil.OK_BUTTON_BG));
    confirmButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
    confirmButton.setTextColor(UiConstants.OK_TEXT_COLOR);
    confirmButton.setText(UiConstants.OK_TEXT);
    // Here the params are set on the button before addView, which then uses those params because
    // none are passed to it.
    confirmButton.setLayoutParams(new RelativeLayout.LayoutParams(btnWidth,
        Dimens.buttonHeight));
    confirmButton.setId(10041);
    // This listener is created inline and not stored in a field.
    confirmButton.setOnClickListener(new PhoneAndPinSubmitListener(this));
    btnContainer.addView(confirmButton);

    cancelButton = new Button(context);
    cancelButton.setBackgroundDrawable(DrawableUtil.createStateList(context,
        DrawableUtil.CANCEL_BUTTON_BG));
    cancelButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
    cancelButton.setTextColor(UiConstants.CANCEL_TEXT_COLOR);
    cancelButton.setText(UiConstants.CANCEL_TEXT);
    // A separate params object keeps the RIGHT_OF 10041 rule off the confirm button.
    RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
        btnWidth, Dimens.buttonHeight);
    btnLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10041);
    btnLayoutParams.leftMargin = Dimens.margin;
    cancelButton.setLayoutParams(btnLayoutParams);
    cancelButton.setOnClickListener(cancelListener);
    btnContainer.addView(cancelButton);
  }

  /**
   * 获取手机号码字段
   * 
   * @param view
   *          视图
   * @return 手机号码字段
   */
  public static EditCell getPhoneField(PhoneVerifyView view) {
    // Returns the private phone field of the given view, which must be non-null.
    return view.phoneField;
  }

  /**
   * 聚焦输入框并打开键盘
   * 
   * @param field
   *          输入框
   */
  private void focusAndShowKeyboard(EditText field) {
    // Focus comes first so the input method targets this field, and selectAll lets new input
    // replace the old code.
    field.requestFocus();
    field.selectAll();

    ((InputMethodManager) getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
  }

  /**
   * 聚焦给定视图的输入框并打开键盘
   * 
   * @param view
   *          视图
   * @param field
   *          输入框
   */
  public static void showKeyboardFor(PhoneVerifyView view, EditText field) {
    // A static entry point to the private focus routine for a given view.
    view.focusAndShowKeyboard(field);
  }

  /**
   * 获取短信按钮
   * 
   * @param view
   *          视图
   * @return 短信按钮
   */
  public static StatusView getSmsButton(PhoneVerifyView view) {
    // Never null once construction finishes, because initView always builds the button.
    return view.smsButton;
  }

  /**
   * 获取短信验证码字段
   * 
   * @param view
   *          视图
   * @return 短信验证码字段
   */
  public static EditCell getSecurityCodeField(PhoneVerifyView view) {
    return view.securityCodeField;
  }

  /**
   * 短信验证码按钮点击监听
   */
  private OnClickListener smsListener = new SmsSendClickListener(this);

  @Override
  protected void onAttachedToWindow() {
    // 注册回调
    PayActivity parent = ((PayActivity) getContext());

    // The context must be a PayActivity; otherwise this cast throws ClassCastException. A new
    // PhoneVerifyBackRunnable bound to this view and its host is registered on every attach.
    parent.setAction(new PhoneVerifyBackRunnable(this, parent));

    setButtonBackgrounds(cancelButton, confirmButton);

    // 关闭父容器键盘
    parent.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // The superclass attach runs after the host action, button backgrounds and hidden soft-input
    // state are set.
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Focus is released before detaching so that no field of this screen stays focused.
    clearFocus();

    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  /**
   * 刷新显示
   */
  public void refresh() {
    // The log lines bracket the refresh with entry and exit markers.
    UPLog.log("uppay", "updateViewText() +++");

    // The keyboard view is refreshed before the phone number is rewritten from the model.
    keyboardView.refresh();

    // model.cardInput must be non-null when this runs. A null phone number shows as an empty
    // field.
    phoneField.getEditText().setText(model.cardInput.getPhoneNumber());

    UPLog.log("uppay", "updateViewText() ---");
  }

  /**
   * 清空安全码输入框
   */
  public void clearSecurityCode() {
    // Empties the code through the inner EditText directly. The field always exists here, so there
    // is no null guard.
    securityCodeField.getEditText().setText("");
  }

  /**
   * 聚焦安全码输入框
   */
  public void focusSecurityCodeField() {
    // Moves focus to the SMS code field and shows the keyboard. It can be called whenever the view
    // exists, because the field is always created.
    focusAndShowKeyboard(securityCodeField.getEditText());
  }
}
