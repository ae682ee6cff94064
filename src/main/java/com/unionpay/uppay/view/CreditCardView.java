/*
 * Builds the credit card entry screen that takes a CVN of at most three digits and an expiry of at
 * most four, and checks the expiry month. The constructor stacks a header, a tip and a scrolling
 * form whose pieces are chained by view ids through RelativeLayout rules. The SMS verification
 * task caches one instance and calls resetInput each time it shows it. Attaching to a window
 * registers a choose action with the PayActivity and sets the button styles. Detaching clears
 * focus before the base class hides the keyboard. Static helpers expose the private inputs and
 * icon, focus a field, and show a full-screen help popup.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.auxutil.Cell;
import com.unionpay.uppay.auxutil.CellType;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.DeviceInfo;
import com.unionpay.uppay.util.DisplayUtil;
import com.unionpay.uppay.util.DrawableUtil;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.CardHeaderView;
import com.unionpay.uppay.widget.CardTitleView;
import com.unionpay.uppay.widget.CellGroupView;
import com.unionpay.uppay.widget.EditCell;
import com.unionpay.uppay.widget.KeyboardView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseViewRunnable;
import unnamed.CreditCardCancelClickListener;
import unnamed.DrawableClickListener;
import unnamed.HelpPopupDismissListener;
import unnamed.PopupTouchDismissListener;
import unnamed.CreditCardSubmitClickListener;

public final class CreditCardView extends BaseCardView {
	/**
	 * firstButton is the left, secondary-styled button bound to firstClickListener; secondButton
	 * is the right, primary-styled one bound to secondClickListener.
	 */
	private Button firstButton = null;
	private Button secondButton = null;

	private EditCell cvnInput;
	private EditCell expiryInput;
	private KeyboardView keyboardView;
	private ImageView helpIcon = null;

	/**
	 * These initialisers run after the superclass constructor but before the rest of this
	 * constructor body, so both listeners receive this view.
	 */
	private android.view.View.OnClickListener firstClickListener = new CreditCardSubmitClickListener(
			this);
	private android.view.View.OnClickListener secondClickListener = new CreditCardCancelClickListener(
			this);

	public CreditCardView(Context context) {
		super(context);
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(UiConstants.BG_COLOR);

		// card header view
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				Dimens.titleBarHeight);
		CardHeaderView headerView = new CardHeaderView(context, UiConstants.CREDIT_CARD_TITLE, (byte) 0);
		// The id must be set before the tip's BELOW rule refers to it; 10042, 10005 and 10041 play
		// the same role for later rules.
		headerView.setId(10001);
		addView(headerView, lp);

		// card title view
		CardTitleView tipView = new CardTitleView(context, 20007);
		lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.BELOW, 10001);
		lp.topMargin = Dimens.margin;
		lp.leftMargin = Dimens.margin;
		lp.rightMargin = Dimens.margin;
		tipView.setId(10042);
		addView(tipView, lp);

		// card form section
		ScrollView form = new ScrollView(context);
		lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, 10042);
		lp.topMargin = Dimens.margin;
		lp.leftMargin = Dimens.margin;
		lp.rightMargin = Dimens.margin;
		lp.bottomMargin = Dimens.margin;
		addView(form, lp);
		form.setHorizontalScrollBarEnabled(false);

		// A ScrollView takes only one direct child, so the cell group and the button row share
		// this wrapper.
		RelativeLayout wrapper = new RelativeLayout(getContext());
		lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = Dimens.sectionMargin; 
		form.addView(wrapper, lp);

		// form layout
		CellGroupView groupView = null;
		Cell cell = null;
		TextView tv = null;
		List<Cell> cells = null;

		// 第一段
		cells = new ArrayList<Cell>();
		cell = new Cell();
		cell.setType(CellType.ECellTitle);
		tv = new TextView(context);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setText(UiConstants.CELL_TITLE_TEXT);
		tv.setTextColor(UiConstants.TITLE_TEXT_COLOR);
		tv.setTextSize(UiConstants.TITLE_TEXT_SIZE);
		cell.addView(tv);
		cells.add(cell);

		// keyboard
		cell = new Cell(ViewGroup.LayoutParams.WRAP_CONTENT);
		keyboardView = new KeyboardView(context);
		cell.addView(keyboardView);
		cells.add(cell);

		// 信用卡录入文本框
		cell = new Cell();
		cell.setType(CellType.ECellContainBtn);
		cvnInput = new EditCell(context);
		cvnInput.getEditText().setTextSize(DisplayUtil.scaleTextSize(UiConstants.INPUT_TEXT_SIZE));
		cvnInput.getEditText().setHintTextColor(UiConstants.HINT_TEXT_COLOR);
		cvnInput.getEditText().setHint(UiConstants.CVN_HINT);
		// The length filter caps the CVN at three characters, and the number input type requests a
		// numeric soft keyboard.
		cvnInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		cvnInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		cvnInput.getEditText().setSingleLine();
		cell.addView(cvnInput);

		helpIcon = new ImageView(context);
		// Drawable 1022 becomes the icon itself, while 1023 is handed with this view to the icon's
		// click listener.
		final Drawable helpIconDrawable = model.drawables
				.getDrawable(1022);
		
		final Drawable popHelpDrawable = model.drawables
		.getDrawable(1023);

		helpIcon.setBackgroundDrawable(helpIconDrawable);
		helpIcon.setOnClickListener(new DrawableClickListener(this, popHelpDrawable));
		cell.addView(helpIcon);

		cells.add(cell);
		
		// 有效期
		cell = new Cell(ViewGroup.LayoutParams.WRAP_CONTENT);
		cell.setType(CellType.ECellContainBtn);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		expiryInput = new EditCell(context);
		expiryInput.getEditText().setTextSize(DisplayUtil.scaleTextSize(UiConstants.INPUT_TEXT_SIZE));
		expiryInput.getEditText().setHintTextColor(UiConstants.HINT_TEXT_COLOR);
		expiryInput.getEditText().setHint(UiConstants.EXPIRY_HINT);
		// Four characters fit a two-digit month followed by two more digits, which is the form
		// isValidExpiryMonth reads.
		expiryInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		expiryInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		expiryInput.getEditText().setSingleLine();
		ll.addView(expiryInput);
		
		tv = new TextView(context);
		tv.setTextColor(UiConstants.HINT_TEXT_COLOR);
		tv.setText(UiConstants.EXPIRY_NOTE);
		tv.setTextSize(UiConstants.NOTE_TEXT_SIZE);
		ll.addView(tv);
		
		cell.addView(ll);
		// INVISIBLE, unlike GONE, keeps the button's layout space, so this cell, typed as
		// containing a button, still reserves a slot next to the expiry field.
		Button hiddenView = new Button(context); 
		hiddenView.setVisibility(View.INVISIBLE); // 不可见的占位按钮
		cell.addView(hiddenView);
		
		cells.add(cell);

		groupView = new CellGroupView(context, cells);
		groupView.setId(10005);
		wrapper.addView(groupView, new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));


		// 底部按钮区域
		RelativeLayout buttonRow = new RelativeLayout(getContext());
		lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, 10005);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lp.topMargin = Dimens.sectionMargin; 
		buttonRow.setLayoutParams(lp);
		buttonRow.setId(10043);
		wrapper.addView(buttonRow);

		// The two buttons plus the gap between them fill the form's width inside its side margins.
		// For example, screenWidth 720 and margin 20 give (720 - 60) / 2 = 330, and 330 + 20 + 330
		// = 680 = 720 - 2 * 20.
		int buttonWidth = (Dimens.screenWidth
				- Dimens.margin * 3) / 2;
		// 左侧的按钮
		firstButton = new Button(getContext());
		firstButton
				.setBackgroundDrawable(DrawableUtil.getDrawable(context, DrawableUtil.BTN_BG_SECONDARY));
		firstButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
		firstButton.setTextColor(UiConstants.LEFT_BUTTON_TEXT_COLOR);
		firstButton.setText(UiConstants.LEFT_BUTTON_TEXT);
		lp = new RelativeLayout.LayoutParams(
				buttonWidth,
				Dimens.buttonHeight);
		firstButton.setLayoutParams(lp);
		firstButton.setId(10041);
		firstButton.setOnClickListener(firstClickListener);
		buttonRow.addView(firstButton);

		// 右侧的按钮
		secondButton = new Button(getContext());
		secondButton
				.setBackgroundDrawable(DrawableUtil.getDrawable(context, DrawableUtil.BTN_BG_PRIMARY));
		secondButton.setTextSize(DisplayUtil.scaleTextSize(UiConstants.BUTTON_TEXT_SIZE));
		secondButton.setTextColor(UiConstants.RIGHT_BUTTON_TEXT_COLOR);
		secondButton.setText(UiConstants.RIGHT_BUTTON_TEXT);
		lp = new RelativeLayout.LayoutParams(
				buttonWidth,
				Dimens.buttonHeight);
		// The right button sits to the right of the left one, with one margin between them.
		lp.addRule(RelativeLayout.RIGHT_OF, 10041);
		lp.leftMargin = Dimens.margin;
		secondButton.setLayoutParams(lp);
		secondButton.setOnClickListener(secondClickListener);
		buttonRow.addView(secondButton);
	}

	/**
	 * These static helpers return the given view's private fields and throw NullPointerException
	 * if the view is null.
	 */
	public static EditCell getCvnInput(CreditCardView view) {
		return view.cvnInput;
	}

	public static EditCell getExpiryInput(CreditCardView view) {
		return view.expiryInput;
	}

	public static ImageView getHelpIcon(CreditCardView view) {
		return view.helpIcon;
	}

	/**
	 * Focuses the given field, selects its text and shows the soft keyboard through the private
	 * helper.
	 */
	public static void focusInput(CreditCardView view, EditText editText) {
		view.focusAndShowKeyboard(editText);
	}

	/**
	 * 功能描述：重置输入方式
	 */
	public final void resetInput() {
		// Only the custom keyboard is reset; the typed CVN and expiry stay, which clearInputs
		// handles separately.
		keyboardView.reset();
	}

	/**
	 * 功能描述：清空信用卡录入界面上的所有输入
	 */
	public final void clearInputs() {
		cvnInput.getEditText().setText("");
		expiryInput.getEditText().setText("");
	}

	public final void focusCvnInput() {
		focusAndShowKeyboard(cvnInput.getEditText());
	}

	private void focusAndShowKeyboard(EditText editText) {
		// Focus is requested before the keyboard is shown so that the soft keyboard targets this
		// field.
		editText.requestFocus();
		// Selecting all makes typing replace the existing text.
		editText.selectAll();
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	/**
	 * 功能描述：显示安全码说明
	 */
	public static void showHelpPopup(CreditCardView bindCardView, Context context,
			View view, Drawable drawable) {
		// The overlay fills the screen and centres the help image inside a wrap-content container.
		// It is shown centred over the window of the given view.
		RelativeLayout helpLayout = new RelativeLayout(context);
		helpLayout
				.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		// ARGB colour with alpha 0xb0: a translucent black that dims the screen behind the image.
		helpLayout.setBackgroundColor(0xb0000000);
		RelativeLayout popupRL = new RelativeLayout(context);
		android.widget.RelativeLayout.LayoutParams popupParams = new android.widget.RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		helpLayout.addView(popupRL, popupParams);

		ImageView helpIV = new ImageView(context);
		helpIV.setBackgroundDrawable(drawable);
		// The image size is computed through DeviceInfo.dip2px from 440 and 184. setMargins takes
		// raw pixels, so the 10 margins are not scaled.
		android.widget.RelativeLayout.LayoutParams imageParams = new android.widget.RelativeLayout.LayoutParams(
				DeviceInfo.dip2px(context, 440),
				DeviceInfo.dip2px(context, 184));
		imageParams.setMargins(10, 10, 10, 10);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		popupRL.addView(helpIV, imageParams);

		// The true argument makes the popup focusable so it takes input first. Touches also pass
		// through the interceptor, which is built with this popup, and dismissal reaches a
		// listener built with the card view.
		final PopupWindow pw = new PopupWindow(helpLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		pw.setOutsideTouchable(true);
		pw.setTouchInterceptor(new PopupTouchDismissListener(bindCardView, pw));
		pw.setOnDismissListener(new HelpPopupDismissListener(bindCardView));
		// A background is set because PopupWindow on older platform versions handles outside
		// touches and the back key only when it has one.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAtLocation(view, Gravity.CENTER, 0, 0);
		pw.update();
	}

	/**
	 * 功能描述：是否是合法的有效期月份
	 * 
	 * @param expirationDate
	 *            有效期
	 * @return boolean 是否合法信用卡有效期月份
	 */
	public static boolean isValidExpiryMonth(String expirationDate) {
		// Example: "0825" gives month 8 and returns true, "1325" gives 13 and returns false, and
		// "12" is too short and returns false without parsing.
		boolean flag = false;
		if (expirationDate.length() >= 4) {
			// Only the first two characters are parsed as the month. Non-digit characters make
			// parseInt throw NumberFormatException, and a null argument throws
			// NullPointerException at the length check.
			int month = Integer.parseInt(expirationDate.substring(0, 2));
			if (0 < month && 13 > month) {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	protected final void onAttachedToWindow() {
		// The context must be a PayActivity; the registered action is built with this view and
		// that activity.
		PayActivity act = (PayActivity) getContext();
		act.setAction(new ChooseViewRunnable(this, act));

		// firstButton stays secondary and secondButton primary, as set in the constructor.
		setButtonBackgrounds(secondButton, firstButton);
		// The keyboard starts hidden when the window gains focus.
		act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		super.onAttachedToWindow();
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
	protected final void onDetachedFromWindow() {
		// Focus is dropped before detaching, and BaseCardView's override then hides the soft
		// keyboard.
		clearFocus();
		
		super.onDetachedFromWindow();
	}
}
