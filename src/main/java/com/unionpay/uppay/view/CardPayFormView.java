/*
 * Builds the bank-card payment form and exposes its input widgets to code outside the class. The
 * constructor lays out a fixed header and tip, then a scrolling area holding a group of input rows
 * (card number, phone, an optional SMS code row, an agreement checkbox), confirm and cancel
 * buttons, and a notice. The constructor flag decides whether the SMS row and its button exist, so
 * the members that touch them check for null first. Static accessors take the view and return its
 * private widgets, and two static validators check a card number by the Luhn rule and a phone
 * number by pattern. On attach, the view registers a runnable with its PayActivity host and hides
 * the keyboard; on detach, it gives up focus.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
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
import com.unionpay.uppay.widget.CardHeaderView;
import com.unionpay.uppay.widget.CardTitleView;
import com.unionpay.uppay.widget.CellGroupView;
import com.unionpay.uppay.widget.CheckBoxView;
import com.unionpay.uppay.widget.EditCell;
import com.unionpay.uppay.widget.NoticeView;
import com.unionpay.uppay.widget.StatusView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardNumberTextWatcher;
import unnamed.CardSubmitClickListener;
import unnamed.BankListClickListener;
import unnamed.PhoneNumberClickListener;
import unnamed.CardFormBackRunnable;
import unnamed.CardFormCancelClickListener;

/**
 * 银行卡支付视图
 * 
 */
public final class CardPayFormView extends BaseCardView {

  /**
   * 卡号输入框
   */
  private EditCell cardNumberField = null;

  /**
   * 手机号码输入框
   */
  private EditCell phoneField = null;

  /**
   * 手机控件验证码输入框
   */
  private EditCell securityCodeField = null;

  /**
   * 同意条款勾选框
   */
  private CheckBoxView agreeBox = null;

  /**
   * 卡号输入框旁的辅助按钮
   */
  private StatusView cardActionButton = null;

  /**
   * 短信验证码按钮
   */
  private StatusView smsButton = null;

  /**
   * 确定按钮
   */
  private Button confirmButton = null;

  /**
   * 取消按钮
   */
  private Button cancelButton = null;

  /**
   * 是否显示短信验证码输入框
   */
  private boolean showSecurityCode = false;

  /**
   * 构造函数
   * 
   * @param context
   *          上下文
   * @param isMobile
   *          是否需要短信验证
   */
  public CardPayFormView(Context context, boolean isMobile) {
    // Field initializers run after super returns and before the rest of this body. That includes
    // the listener objects declared lower down, so each listener already exists when initView
    // attaches it.
    super(context);

    // This must be set before initView runs. initView builds the SMS code row and smsButton only
    // when the flag is true; otherwise both fields stay null.
    this.showSecurityCode = isMobile;

    // 初始化视图
    initView();
  }

  /**
   * 初始化视图
   */
  private void initView() {
    // The numeric IDs set below are anchors for RelativeLayout rules: 10001 is the header, 10042
    // the tip, 10005 the cell group, 10043 the button row and 10041 the confirm button. Each BELOW
    // or RIGHT_OF rule names one of these, so changing an ID means changing every rule that refers
    // to it.
    setLayoutParams(new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    // 底色
    setBackgroundColor(UiConstants.BG_COLOR);

    // 标题栏
    RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, Dimens.titleBarHeight);
    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
        RelativeLayout.TRUE);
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
    CardTitleView cardTiptitle = new CardTitleView(context, 20008);
    cardTiptitle.setId(10042);
    addView(cardTiptitle, tipsParams);

    // 滚动区
    ScrollView scrollView = new ScrollView(context);
    // The scroll area sits below the tip (10042) and holds the inputs, buttons and notice. Only
    // this part scrolls; the header and tip, added directly to this view, stay in place.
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
    // A ScrollView accepts only one direct child, so every later section goes into contentLayout
    // rather than into the ScrollView itself.
    scrollView.addView(contentLayout, contentLayoutParams);

    // 银行卡Cell组
    List<Cell> cellPages = new ArrayList<Cell>();
    Cell cell = null;
    cell = new Cell();
    cell.setType(CellType.ECellTitle);
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setText(UiConstants.CARD_INFO_TITLE);
    textView.setTextColor(UiConstants.TITLE_TEXT_COLOR);
    textView.setTextSize(DisplayUtil.scaleTextSize(UiConstants.TITLE_TEXT_SIZE));
    cell.addView(textView);
    cellPages.add(cell);
    // 卡号输入框
    cell = new Cell();
    cell.setType(CellType.ECellContainBtn);
    cardNumberField = new EditCell(context);
    cardNumberField.getEditText().setTextSize(
        DisplayUtil.scaleTextSize(UiConstants.INPUT_TEXT_SIZE));
    cardNumberField.getEditText().setHintTextColor(UiConstants.HINT_COLOR);
    cardNumberField.getEditText().setHint(UiConstants.CARD_NUMBER_HINT);
    // This caps the card number at 23 characters, and the filter applies to programmatic setText
    // as well as typing. TYPE_CLASS_NUMBER below asks the system for a numeric keyboard.
    cardNumberField.getEditText().setFilters(
        new InputFilter[] { new LengthFilter(23) });
    cardNumberField.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
    cell.addView(cardNumberField);
    StateListDrawable actionButton = DrawableUtil.createStateList(context,
        DrawableUtil.CARD_ACTION_BG);
    cardActionButton = new StatusView(context, "", actionButton,
        Dimens.actionButtonWidth, Dimens.actionButtonHeight);
    cell.addView(cardActionButton);
    cellPages.add(cell);
    // 手机号输入框
    cell = new Cell();
    cell.setType(CellType.ECellContainBtn);
    phoneField = new EditCell(context);
    phoneField.getEditText().setTextSize(
        DisplayUtil.scaleTextSize(UiConstants.INPUT_TEXT_SIZE));
    phoneField.getEditText().setHintTextColor(UiConstants.HINT_COLOR);
    phoneField.getEditText().setHint(UiConstants.PHONE_HINT);
    // Eleven characters is exactly the length isValidPhoneNumber accepts, so a full-length entry
    // is the only one that can pass it.
    phoneField.getEditText().setFilters(
        new InputFilter[] { new LengthFilter(11) });
    phoneField.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
    cell.addView(phoneField);
    actionButton = DrawableUtil.createStateList(context,
        DrawableUtil.CARD_ACTION_BG);
    StatusView cardMobileActionButton = new StatusView(context, "",
        actionButton);
    // INVISIBLE, unlike GONE, still takes up its space, so the phone field keeps the same width as
    // the card-number field, whose button is visible.
    cardMobileActionButton.setVisibility(View.INVISIBLE);
    cell.addView(cardMobileActionButton);
    cellPages.add(cell);

    // When this is false, securityCodeField and smsButton remain null. focusField, clearField,
    // clearInputs, getSecurityCodeField and getSmsButton all depend on that.
    if (showSecurityCode) {
      // 短信验证码输入框
      cell = new Cell();
      cell.setType(CellType.ECellContainBtn);
      securityCodeField = new EditCell(context);
      securityCodeField.getEditText().setTextSize(
          DisplayUtil.scaleTextSize(UiConstants.INPUT_TEXT_SIZE));
      securityCodeField.getEditText().setHintTextColor(UiConstants.HINT_COLOR);
      securityCodeField.getEditText().setHint(UiConstants.SMS_CODE_HINT);
      // The SMS code is limited to six characters.
      securityCodeField.getEditText().setFilters(
          new InputFilter[] { new LengthFilter(6) });
      securityCodeField.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
      cell.addView(securityCodeField);
      actionButton = DrawableUtil.createStateList(context,
          DrawableUtil.SMS_BUTTON_BG);
      smsButton = new StatusView(context, UiConstants.GET_SMS_CODE_TEXT,
          actionButton, Dimens.actionButtonWidth, Dimens.actionButtonHeight);
      smsButton.setOnClickListener(smsListener);
      smsButton.setLabelColor(UiConstants.CANCEL_TEXT_COLOR);
      cell.addView(smsButton);
      cellPages.add(cell);
    }
    // 同意条款勾选框
    cell = new Cell();
    cell.setType(CellType.ECellContainChkBox);
    agreeBox = new CheckBoxView(context, UiConstants.AGREEMENT_TEXT, 1);
    cell.addView(agreeBox);
    cellPages.add(cell);

    // CellGroupView receives the completed row list. Its ID 10005 is what the button row below is
    // placed under.
    CellGroupView cardInfoContainer = new CellGroupView(context, cellPages);
    cardInfoContainer.setId(10005);
    RelativeLayout.LayoutParams cardInfoLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    contentLayout.addView(cardInfoContainer, cardInfoLayoutParams);

    // 按钮布局
    RelativeLayout btnContainer = new RelativeLayout(context);
    RelativeLayout.LayoutParams btnContainerLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
    confirmButton.setId(10041);
    confirmButton.setOnClickListener(confirmListener);
    RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
        btnWidth, Dimens.buttonHeight);
    btnContainer.addView(confirmButton, btnLayoutParams);
    cancelButton = new Button(context);
    cancelButton.setBackgroundDrawable(DrawableUtil.createStateList(context,
        DrawableUtil.CANCEL_BUTTON_BG));
    cancelButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
    cancelButton.setTextColor(UiConstants.CANCEL_TEXT_COLOR);
    cancelButton.setText(UiConstants.CANCEL_TEXT);
    cancelButton.setOnClickListener(cancelListener);
    // A new params object is needed because confirmButton keeps the one it was added with. Adding
    // RIGHT_OF 10041 to that shared object would also apply the rule to the confirm button itself.
    btnLayoutParams = new RelativeLayout.LayoutParams(btnWidth, Dimens.buttonHeight);
    btnLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10041);
    btnLayoutParams.leftMargin = Dimens.margin;
    btnContainer.addView(cancelButton, btnLayoutParams);

    // 声明
    List<String> msgList = new ArrayList<String>();
    msgList.add(UiConstants.NOTICE_MESSAGE);
    NoticeView notice = new NoticeView(context, UiConstants.NOTICE_TITLE,
        msgList);
    RelativeLayout.LayoutParams statementLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    statementLayoutParams.addRule(RelativeLayout.BELOW, 10043);
    statementLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
        RelativeLayout.TRUE);
    statementLayoutParams.topMargin = Dimens.sectionMargin;
    contentLayout.addView(notice, statementLayoutParams);

    // The watcher and click listener are attached only after both the card field and its action
    // button exist.
    cardNumberField.getEditText().addTextChangedListener(cardNumberWatcher);
    cardActionButton.setOnClickListener(cardActionListener);
  }

  /**
   * 获取银行卡号字段
   * 
   * @param view
   *          视图
   * @return 银行卡号字段
   */
  public static EditCell getCardNumberField(CardPayFormView view) {
    // Each static accessor returns a private widget of the given view. The view argument must be
    // non-null.
    return view.cardNumberField;
  }

  /**
   * 获取手机号码字段
   * 
   * @param view
   *          视图
   * @return 手机号码字段
   */
  public static EditCell getPhoneField(CardPayFormView view) {
    return view.phoneField;
  }

  /**
   * 获取短信验证码字段
   * 
   * @param view
   *          视图
   * @return 短信验证码字段
   */
  public static EditCell getSecurityCodeField(CardPayFormView view) {
    // Returns null when the view was built with isMobile false, because the SMS row is never
    // created.
    return view.securityCodeField;
  }

  /**
   * 获取同意条款勾选框
   * 
   * @param view
   *          视图
   * @return 同意条款勾选框
   */
  public static CheckBoxView getAgreeBox(CardPayFormView view) {
    return view.agreeBox;
  }

  /**
   * 获取短信按钮
   * 
   * @param view
   *          视图
   * @return 短信按钮
   */
  public static StatusView getSmsButton(CardPayFormView view) {
    // Also null when the view was built with isMobile false.
    return view.smsButton;
  }

  /**
   * 聚焦输入框并打开键盘
   * 
   * @param field
   *          输入框
   */
  private void focusAndShowKeyboard(EditText field) {
    // Focus comes first so the input method targets this field. selectAll makes the next keystroke
    // replace the existing text instead of appending to it.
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
  public static void showKeyboardFor(CardPayFormView view, EditText field) {
    // A static entry point that lets outside code run the private focus-and-keyboard routine on a
    // given view.
    view.focusAndShowKeyboard(field);
  }

  /**
   * 根据给定字段ID聚焦该字段输入框
   * 
   * @param ctrlId
   *          字段ID
   */
  public void focusField(int ctrlId) {
    // Field IDs are 1 for card number, 2 for phone and 3 for SMS code, the same numbering
    // clearField uses. For example, focusField(3) on a form built with isMobile false does
    // nothing, and so does any other ID.
    if (ctrlId == 1) {
      focusAndShowKeyboard(cardNumberField.getEditText());
    } else if (ctrlId == 2) {
      focusAndShowKeyboard(phoneField.getEditText());
    } else if (ctrlId == 3 && securityCodeField != null) {
      focusAndShowKeyboard(securityCodeField.getEditText());
    }
  }

  /**
   * 判断银行卡号是否合法，使用LUHN校验
   * 
   * @param cardNumber
   *          银行卡号
   * @return 是否合法
   */
  public static boolean isValidCardNumber(String cardNumber) {
    // Applies the Luhn rule. It sums the digits to the left of the last character, doubling every
    // second one starting next to it, derives the expected check digit from that sum and compares
    // it with the last character.
    int len = cardNumber.length();
    int sum = 0;
    int i = len - 2;
    // i walks from the second-to-last character toward index 0. j counts steps, so even j marks
    // the digits that get doubled.
    for (int j = 0; i >= 0; j++, i--) {
      int temp = cardNumber.charAt(i) - 48;
      // A doubled digit is replaced by the sum of its own two digits. For example, 7 gives 14,
      // which becomes 1 + 4 = 5, and 4 gives 8, which stays 8. Characters are not checked to be
      // digits; any other character contributes its char code minus 48.
      temp = j % 2 == 0 ? (temp * 2) / 10 + (temp * 2) % 10 : temp;
      sum += temp;
    }

    // The check digit is whatever brings the sum up to a multiple of ten. For "79927398713" the
    // loop sums to 67, so the expected digit is 10 - 7 = 3, which matches the last character. A
    // sum of 70 expects '0'.
    char result = (sum % 10) == 0 ? '0' : (char) ((10 - sum % 10) + '0');
    // A one-character string skips the loop and is valid only if it is "0". An empty string throws
    // StringIndexOutOfBoundsException from charAt(-1).
    return result == cardNumber.charAt(len - 1);
  }

  /**
   * 判断手机号码是否合法：以1开头的11位数字
   * 
   * @param phone
   *          手机号码
   * @return 是否合法
   */
  public static boolean isValidPhoneNumber(String phone) {
    // Requires exactly 11 ASCII digits, the first being 1. For example, "13800000000" passes,
    // while a ten-digit "1380000000" or a number starting with 2 fails.
    return phone.matches("^1\\d{10}$");
  }

  /**
   * TextWatcher代理方法
   */
  private TextWatcher cardNumberWatcher = new CardNumberTextWatcher(
      this);

  /**
   * 卡号辅助按钮点击监听
   */
  private OnClickListener cardActionListener = new BankListClickListener(
      this);

  /**
   * 确定按钮监听
   */
  private OnClickListener confirmListener = new CardSubmitClickListener(this);

  /**
   * 取消按钮监听
   */
  private OnClickListener cancelListener = new CardFormCancelClickListener(this);

  /**
   * 清空所有输入
   */
  public void clearInputs() {
    cardNumberField.clear();
    phoneField.clear();

    // The SMS code field is cleared only when that row was built.
    if (showSecurityCode && securityCodeField != null) {
      securityCodeField.clear();
    }

    // Resetting the form also unchecks the agreement, so the user has to accept it again.
    agreeBox.setCheckState(false);
  }

  /**
   * 清空某字段
   * 
   * @param field
   *          字段类型
   */
  public void clearField(int field) {
    // Uses the same 1/2/3 numbering as focusField. ID 3 is ignored when the SMS row does not
    // exist, and any other value does nothing.
    if (field == 1) {
      cardNumberField.clear();
    } else if (field == 2) {
      phoneField.clear();
    } else if (field == 3 && securityCodeField != null) {
      securityCodeField.clear();
    }
  }

  /**
   * 重置条款
   */
  public void resetAgreement() {
    agreeBox.setCheckState(false);
  }

  /**
   * 短信验证码按钮点击监听
   */
  private PhoneNumberClickListener smsListener = new PhoneNumberClickListener(
      this);

  @Override
  protected void onAttachedToWindow() {
    // 注册回调
    PayActivity parent = ((PayActivity) getContext());
    // The context must be a PayActivity; otherwise this cast throws ClassCastException when the
    // view is attached. A new CardFormBackRunnable bound to this view and its host is registered
    // each time the view is attached.
    parent.setAction(new CardFormBackRunnable(this, parent));

    setButtonBackgrounds(cancelButton, confirmButton);

    // 关闭父容器键盘
    parent.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // The superclass attach runs last, after the host action, button backgrounds and hidden
    // soft-input state are in place.
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Focus is released before detaching so that none of this form's fields stays focused once the
    // view leaves the window.
    clearFocus();

    super.onDetachedFromWindow();
  }
}
