/*
 * Runs the SMS verification form and the request chain behind it as a small state machine keyed by
 * step. buildLayout creates form widgets from payInfo.smsFormElements into the elements list,
 * optionally adds agreement and save-card checkboxes, and adds a submit button that starts
 * disabled. An SMS-code widget change sends a code request (step 1). Bind, confirm and payment
 * requests (steps 2, 5, 3) each return a query number "qn" that starts status polling (step 4).
 * Polling runs through requestStatus and handleResponse until the status leaves "01" or the
 * countdown of 20 runs out. Successful bind or confirm status chains into submitPayment, and
 * successful payment status copies the result into payInfo and navigates on.
 */
package com.unionpay.mpay.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.DimenConfig;
import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.utils.JsonUtil;
import com.unionpay.mpay.utils.LogUtil;
import com.unionpay.mpay.widgets.UPPinWidget;
import com.unionpay.mpay.widgets.FormElement;
import com.unionpay.mpay.widgets.ValidatableWidget;
import com.unionpay.mpay.widgets.SmsCodeWidget;
import com.unionpay.mpay.widgets.ElementListener;
import com.unionpay.mpay.widgets.TipView;
import com.unionpay.mpay.widgets.TextInputWidget;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SubmitClickListener;
import unnamed.AgreementClickListener;

/**
 * 显示手机短信验证页面
 */
public final class SmsVerifyView extends BasePage implements ElementListener {

	/**
	 * smsType tags which request is being polled ("01" bind, "03" confirm, "02" payment) and
	 * decides what a final "00" status does next.
	 */
	private String smsType = "";
	private String status = "00";
	private String queryNumber = null;
	/**
	 * step selects the branch of handleResponse for the next server reply. It is set before each
	 * request is sent, so the reply is routed to the matching case.
	 */
	private int step = 0;
	/**
	 * Holds the FormElement widgets created by buildLayout. It is searched by name with
	 * findElement and passed to collectValues and checkElements.
	 */
	public ArrayList elements = null;
	/**
	 * Number of status queries still allowed. It is reset to 20 when a query number arrives and
	 * decremented on each requestStatus call.
	 */
	private int countdown = 20;
	private CheckBox saveCardCheckBox = null;
	private CheckBox agreeCheckBox = null;
	private TextView submitButton = null;
	private View.OnClickListener submitListener = new SubmitClickListener(this);
	private View.OnClickListener agreementListener = new AgreementClickListener(this);

	public SmsVerifyView(Context context) {
		super(context);
		pageId = 6;
		elements = new ArrayList(1);

		setBackgroundColor(0xFFFEFBFA);
		initPage(1);
	}

	/**
	 * Static accessor for the agreement checkbox. It is null when needsAgreement was false during
	 * layout.
	 */
	public static CheckBox getAgreeCheckBox(SmsVerifyView v){
		return v.agreeCheckBox;
	}

	/**
	 * Elements whose JSON cannot be read are logged and skipped, so the form may hold fewer
	 * widgets than smsFormElements has entries. Only successfully created widgets go into
	 * elements.
	 */
	private RelativeLayout buildLayout(Context context) {
		JSONArray smsFormInfo = payInfo.smsFormElements;
		// 布局
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout formWidget = new LinearLayout(context);
		formWidget.setId(formWidget.hashCode());
		formWidget.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams params = null;
		FormElement input = null;

		int margin = DimenConfig.itemMargin;
		// 遍历表单
		for (int i = 0; i < smsFormInfo.length(); i++) {
			try {
				// 得到表单的元素
                input = createElement(smsFormInfo.getJSONObject(i), this, true);
				params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.topMargin = margin;
				// Only the last form element also gets a bottom margin, separating the fields from
				// the rows below.
				if (i == smsFormInfo.length() - 1) {
					params.bottomMargin = margin;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.info("uppay", "create view error!!!!");
				input = null;
			}
			if (null != input) {
				formWidget.addView(input, params);
				elements.add(input);
			}
		}

		// Both checkboxes start checked. The agreement link text is parsed as HTML and clicking it
		// runs agreementListener.
		if (needsAgreement()) {
			LinearLayout.LayoutParams agreeParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			agreeParams.setMargins(DimenConfig.spacing, 0, DimenConfig.spacing, 0);
			LinearLayout agreementRow = new LinearLayout(pageContext);
			agreementRow.setOrientation(LinearLayout.HORIZONTAL);
			agreeCheckBox = new CheckBox(pageContext);
			agreeCheckBox.setChecked(true);
			agreeCheckBox.setText(LanguageBundle.current.agreeLabel);
			Drawable drawable = drawables.getDrawable(2004,
					0xFFFFFFFF, DimenConfig.checkBoxSize);
			agreeCheckBox.setButtonDrawable(drawable);

			agreeCheckBox.setTextSize(15);
			LinearLayout.LayoutParams agreeBoxParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			agreementRow.addView(agreeCheckBox, agreeBoxParams);

			TextView agreementLink = new TextView(pageContext);
			agreementLink.setText(Html.fromHtml(LanguageBundle.current.agreementLinkHtml));
			agreementLink.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
			agreementLink.setTextSize(16);
			agreementLink.setTextColor(0xFF004989);
			agreementLink.setOnClickListener(agreementListener);
			agreementRow.addView(agreementLink, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			formWidget.addView(agreementRow, agreeParams);

			LinearLayout saveCardRow = new LinearLayout(context);
			saveCardRow.setOrientation(LinearLayout.HORIZONTAL);
			saveCardCheckBox = new CheckBox(context);
			saveCardCheckBox.setChecked(true);
			saveCardCheckBox.setText(LanguageBundle.current.saveCardLabel);
			saveCardCheckBox.setTextSize(15);
			drawable = drawables.getDrawable(2004, 0xFFFFFFFF,
					DimenConfig.checkBoxSize);
			saveCardCheckBox.setButtonDrawable(drawable);
			saveCardRow.addView(saveCardCheckBox);
			LinearLayout.LayoutParams saveCardParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			saveCardParams.setMargins(DimenConfig.spacing, 0, DimenConfig.spacing, margin);
			formWidget.addView(saveCardRow, saveCardParams);
		}

		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		relativeParams.bottomMargin = margin;
		layout.addView(formWidget, relativeParams);

		submitButton = new TextView(pageContext);
		submitButton.setText(LanguageBundle.current.submitLabel);
		submitButton.setTextSize(22);
		submitButton.setTextColor(0xFFFFFFFF);
		submitButton.setGravity(Gravity.CENTER);
		// The button starts disabled; onCodeChanged enables it once a code is typed and every
		// ValidatableWidget reports complete.
		submitButton.setEnabled(false);
		submitButton.setShadowLayer(1, 0, -2, 0x66000000);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, DimenConfig.buttonHeight);
		Drawable btnNormalDrawable = drawables.getDrawable(2009);
		submitButton.setBackgroundDrawable(btnNormalDrawable);
		submitButton.setOnClickListener(submitListener);
		// The button is placed under the form using the id set from the form's hash code.
		btnParams.addRule(RelativeLayout.BELOW, formWidget.getId());
		btnParams.topMargin = DimenConfig.itemMargin;
		layout.addView(submitButton, btnParams);
		return layout;
	}

	/**
	 * Switches to polling (step 4) and records the type, then decrements countdown after the query
	 * is sent. Each call therefore uses up one of the allowed queries.
	 */
	private void requestStatus(String queryNumber, String smsType) {
		step = 4;
		this.smsType = smsType;

		LogUtil.info("uppay", "wait time=3");

		payService.queryStatus(queryNumber, smsType);
		countdown--;
	}

	/**
	 * interactive is cleared and step set before the bind request, so the reply lands in the qn
	 * case of handleResponse that starts "01" polling.
	 */
	public static void sendBindRequest(SmsVerifyView v) {
		v.interactive = false;
		v.step = 2;
		v.payService.sendBind(collectValues(v.elements));
	}

	/**
	 * Same pattern as the bind request, but with step 5, whose reply starts "03" polling.
	 */
	public static void sendConfirmRequest(SmsVerifyView v) {
		v.interactive = false;
		v.step = 5;
		v.payService.sendConfirm(collectValues(v.elements));
	}

	public static void verifyAndSubmit(SmsVerifyView v) {
		v.submitPayment();
	}

	/**
	 * With no save-card checkbox (needsAgreement false), saveCard defaults to "yes"; otherwise it
	 * follows the checkbox. The collected field values go out with the card id and type, and step
	 * 3 routes the reply to "02" polling.
	 */
	private void submitPayment() {
		interactive = false;
		step = 3;

		String saveCard = "";
		if (saveCardCheckBox == null) {
			saveCard = "yes";
		} else {
			saveCard = saveCardCheckBox.isChecked() ? "yes" : "no";
		}

		payService.submitPay(payInfo.cardId, payInfo.cardType, saveCard, collectValues(elements));
		// 用户信息存储
		saveUserInfo(elements);
	}

	@Override
	protected final void buildContent() {
		// 验证卡信息 是一个linearlayout 线型布局，
		LinearLayout main = new LinearLayout(pageContext);
		main.setOrientation(LinearLayout.VERTICAL);// 设置竖向
		LinearLayout.LayoutParams mainLL = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final int margin = DimenConfig.spacing;
		// 设置边距
		mainLL.setMargins(margin, 0, margin, margin);
		main.setLayoutParams(mainLL);
		// 相对布局添加
		contentLayout.addView(main);

		RelativeLayout rl = buildLayout(pageContext);
		main.addView(rl);
	}

	@Override
	public final void onWidgetChanged(FormElement e) {
		checkElements(elements);
		if (isBusy()) {
			return;
		}
		if (e instanceof SmsCodeWidget) {
			FormElement mobileElem = findElement(elements, "mobile");
			FormElement panElem = findElement(elements, "pan");
			FormElement cardPassElem = findElement(elements, "card");

			// Values are joined with commas and absent fields are skipped: pan "P" and mobile "M"
			// give "P,M". An empty card value is left out.
			String values = "";
			// Pan is checked before mobile, and the first empty or invalid field shows its message
			// and stops the request.
			if (null != panElem) {
				if (!panElem.isFilled()) {
					showError(String.format(LanguageBundle.current.emptyFieldFormat,
							panElem.getLabel()));
					return;
				}
				if (!panElem.isValid()) {
					showError(String.format(LanguageBundle.current.invalidFieldFormat,
							panElem.getLabel()));
					return;
				}

				values += panElem.getValue();
			}
			if (null != mobileElem) {
				if (!mobileElem.isFilled()) {
					showError(String.format(LanguageBundle.current.emptyFieldFormat,
							mobileElem.getLabel()));
					return;
				}
				if (!mobileElem.isValid()) {
					showError(String.format(LanguageBundle.current.invalidFieldFormat,
							mobileElem.getLabel()));
					return;
				}

				values += (values.length() == 0 ? "" : ",")
						+ mobileElem.getValue();
			}
			if ((null != cardPassElem)
					&& (0 < cardPassElem.getValue().length())) {
				values += (values.length() == 0 ? "" : ",")
						+ cardPassElem.getValue();
			}
			LogUtil.debug("uppay", "sms elements requested");

			// step becomes 1 after the request call, so the reply goes to the case that starts the
			// SMS widget's countdown.
			interactive = false;
			dialogHelper.showLoading(LanguageBundle.current.loadingMessage);
			payService.requestSmsCode(payInfo.smsRequestId, values);
			step = 1;
		}
	}

	@Override
	public final void onCodeChanged(String code) {
		// Any null or empty code disables submit at once, without checking the other widgets.
		if ((code == null) || (code.length() == 0)) {
			submitButton.setEnabled(false);
			return;
		}

		Iterator it = elements.iterator();
		FormElement elem = null;
		boolean bEnable = true;
		// The loop stops at the first ValidatableWidget that is not complete. Elements of other
		// types do not affect the result.
		while (it.hasNext()) {
			elem = (FormElement) it.next();
			if (elem instanceof ValidatableWidget) {
				if (!((ValidatableWidget) elem).isComplete()) {
					bEnable = false;
					break;
				}
			}
		}
		submitButton.setEnabled(bEnable);
	}

	@Override
	public final void handleResponse(JSONObject json) {
		switch (step) {
		case 1:
			hideLoading();
			step = 0;
			FormElement codeElem = findElement(elements, "sms");
			if (null != codeElem) {
				((SmsCodeWidget) codeElem).startCountdown();
			}
			break;
		case 2:// 发送绑卡请求
			// Without a qn value the page shows errorCode 2 and no polling starts; otherwise the
			// countdown resets to 20 before the first status query.
			queryNumber = JsonUtil.getString(json, "qn");
			if (queryNumber == null) {
				showErrorCode(2);
			} else {
			    final int MAXIMUM_REQ = 20;
				countdown = MAXIMUM_REQ;
				smsType = "01";
				requestStatus(queryNumber, "01");
			}
			break;
		case 5:// 发送确认请求
			queryNumber = JsonUtil.getString(json, "qn");
			if (queryNumber == null) {
				showErrorCode(2);
			} else {
			    final int MAXIMUM_REQ = 20;
				countdown = MAXIMUM_REQ;
				requestStatus(queryNumber, "03");
				smsType = "03";
			}
			break;
		case 3:// 发送提交支付请求
			queryNumber = JsonUtil.getString(json, "qn");
			if (queryNumber == null) {
				showErrorCode(2);
			} else {
			    final int MAXIMUM_REQ = 20;
				countdown = MAXIMUM_REQ;
				requestStatus(queryNumber, "02");
				smsType = "02";
			}
			break;
		case 4:
			status = JsonUtil.getString(json, "status");
			// Status "01" keeps polling while queries remain. For example, countdown resets to 20
			// and the first query drops it to 19; after 20 queries it is 0, so a 20th "01" reply
			// stops polling and shows error 19 for payment or 18 otherwise.
			if (countdown > 0 && status.equalsIgnoreCase("01")) {
				requestStatus(queryNumber, smsType);
			} else {
				step = 0;

				if (status.equalsIgnoreCase("00")) {
					// A successful bind or confirm does not end the flow: it goes straight to
					// payment submission, which starts its own "02" polling.
					if (smsType.equalsIgnoreCase("01")
							|| smsType.equalsIgnoreCase("03")) {
						submitPayment();
					} else if (smsType.equalsIgnoreCase("02")) {
						hideLoading();
						step = 0;

						// These result fields are copied into payInfo before navigateTo(8);
						// RulesView reads openUpgradeFlag and temporaryPayInfo from there.
						payInfo.payResult = JsonUtil.getJSONArray(json, "result");
						payInfo.openUpgradeFlag = JsonUtil.getString(json, "openupgrade_flag");
						payInfo.temporaryPayFlag = JsonUtil.getString(json, "temporary_pay_flag");
						payInfo.temporaryPayInfo = JsonUtil.getString(json, "temporary_pay_info");

						// 处理卡号后四位
						FormElement panElem = findElement(elements,
								"pan");
						if (panElem != null) {
							String panNum = ((TextInputWidget) panElem).getText();
							// Only a trimmed card number longer than four characters stores a
							// suffix: " 6222001234 " becomes "1234". A number of exactly four
							// characters leaves panSuffix unchanged.
							if (null != panNum && panNum.trim().length() > 4) {
								payInfo.resultInfo.panSuffix = panNum.trim().substring(panNum.trim().length() - 4);
							}
						}
						navigateTo(8);
					}
				} else if (status.equalsIgnoreCase("03")) {
					String msg = JsonUtil.getString(json, "fail_msg");
					// Concatenating with "" turns a missing fail_msg into the text "null" rather
					// than passing null to showError.
					msg = "" + msg;
					showError(msg);
				} else {
					if (countdown <= 0) {
						if (smsType.equalsIgnoreCase("02")) {
							showErrorCode(19);
						} else {
							showErrorCode(18);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected final void addTitle() {
		RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TipView tip = new TipView(getContext(), LanguageBundle.current.smsPageTitle);
		tlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleBar.addView(tip, tlp);
	}

	@Override
	public final void onNext() {
		// proceed() is called only when checkElements returns false.
		if (!checkElements(elements)) {
			proceed();
		}
	}

	@Override
	protected final void initContent() {
		super.initContent();
		// elements is cleared before buildLayout refills it, so the list matches only the widgets
		// of the layout now being added.
		elements.clear();
		contentLayout.removeAllViews();
		// 拿到短信验证的视图
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout smsLayout = buildLayout(pageContext);
		contentLayout.addView(smsLayout, lp);
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		FormElement pinElement = findElement(elements,
				"pin");

		// The PIN widget, if one was created, is released when the page leaves the window.
		if (null != pinElement) {
			((UPPinWidget) pinElement).release();
		}
	}
}
