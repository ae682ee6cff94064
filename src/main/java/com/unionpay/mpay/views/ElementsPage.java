/*
 * Builds a payment form page from a JSON array of element descriptions taken from config, and runs
 * the SMS-code request and order-status polling that follow. The layout has one form element per
 * JSON item, then an agreement checkbox with a linked label, then a submit button. User actions
 * arrive through callbacks (onSendSms, submit, updateSubmitEnabled). Server replies arrive in
 * onPayResponse, which branches on the state field set just before each request. The elements list
 * is shared by layout building, lookups and validation, and is emptied and refilled whenever the
 * layout is rebuilt.
 */
package com.unionpay.mpay.views;

import android.content.Context;
import android.graphics.Color;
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
import com.unionpay.mpay.widgets.ElementListener;
import com.unionpay.mpay.widgets.FormElement;
import com.unionpay.mpay.widgets.SmsCodeWidget;
import com.unionpay.mpay.widgets.TipView;
import com.unionpay.mpay.widgets.ValidatableWidget;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreeClickListener;
import unnamed.QueryFailCallback;
import unnamed.ElementsSubmitClickListener;

public final class ElementsPage extends BasePage implements ElementListener {
	/**
	 * Form widgets created from elementsJson, in layout order; findElement and the validity checks
	 * walk this list, so it must match what is on screen.
	 */
	private ArrayList elements = null;
	// 100 idle, 101 sending sms, 102 waiting for order number, 103 querying order status
	private int state = 100;
	/**
	 * Status queries still allowed for the current order; reset to 20 when a query number arrives
	 * and decremented after each query is issued.
	 */
	private int retryCount = 20;
	/**
	 * Query number from the state-102 reply, reused for every status poll of that order.
	 */
	private String queryNumber = "";
	private CheckBox agreeCheckBox = null;
	private TextView submitButton = null;
	private JSONArray elementsJson = null;
	private View.OnClickListener submitListener = new ElementsSubmitClickListener(this);
	private View.OnClickListener agreeListener = new AgreeClickListener(this);

	public ElementsPage(Context pageContext) {
		super(pageContext);

		gap = 10;

		elements = new ArrayList(1);
		// Must be set before initLayout at the end of the constructor, which reads it to build the
		// form.
		elementsJson = config.elementsJson;

		setBackgroundColor(0xFFFEFBFA);

		// The root layout has to exist before addCenteredTip, which adds the tip view to it.
		rootLayout = createRootLayout();

		addCenteredTip();

		// The base version is called explicitly because this class's override would build the form
		// into contentLayout, and initLayout below would then add a second copy.
		super.refreshLayout();

		initLayout();
	}

	
	/**
	 * Returns null when the array is null or empty, and then no checkbox or submit button is
	 * created; callers skip adding a null result.
	 */
	private ViewGroup createElementsLayout(Context context,
			JSONArray elementsJson) {
		ViewGroup elementsParent = null;
		if (elementsJson != null && elementsJson.length() > 0) {
			elementsParent = new LinearLayout(context);
			((LinearLayout) elementsParent).setOrientation(LinearLayout.VERTICAL);
			int pagePadding = DimenConfig.pageMargin;
			elementsParent.setPadding(pagePadding, pagePadding, pagePadding,
					pagePadding);

			int itemSpace = DimenConfig.itemSpacing;
			LinearLayout.LayoutParams eachElementParams = null;
			FormElement each = null;
			for (int i = 0; i < elementsJson.length(); i++) {
				// create an element for each json item and add it into elementsParent.
				try {
					// Each element gets this page as its listener, so its events reach onSendSms
					// and updateSubmitEnabled.
					each = createElement(elementsJson.getJSONObject(i),this,false);
					eachElementParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					eachElementParams.topMargin = itemSpace;
					// Every element gets a top margin, and only the last one also gets a bottom
					// margin; with three items, item 2 gets both.
					if(i == elementsJson.length()-1){
						eachElementParams.bottomMargin = itemSpace;
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtil.error("uppay", "");
					// A malformed item is logged and skipped while later items are still built;
					// resetting each keeps the previous iteration's widget from being added a
					// second time.
					each = null;
				}
				if(each != null){
					elementsParent.addView(each, eachElementParams);
					elements.add(each);
				}
			}
			
			
			LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			checkBoxParams.topMargin = itemSpace;
			LinearLayout agreementLayout = new LinearLayout(pageContext);
			agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
			agreeCheckBox = new CheckBox(pageContext);
			// The agreement box starts checked.
			agreeCheckBox.setChecked(true);
			agreeCheckBox.setText(LanguageBundle.current.agreeLabel);
			agreeCheckBox.setButtonDrawable(drawables.getDrawable(
					2004,-1,DimenConfig.checkBoxSize));
			agreeCheckBox.setTextSize(15f);
			LinearLayout.LayoutParams agreeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			agreementLayout.addView(agreeCheckBox, agreeParams);
			// The label gets its own params object, so the one already passed for the checkbox is
			// left alone.
			agreeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			
			TextView agreementLabel = new TextView(pageContext);
			agreementLabel.setText(Html.fromHtml(LanguageBundle.current.agreeLinkHtml));
			agreementLabel.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
			agreementLabel.setTextSize(16f);
			agreementLabel.setTextColor(0xFF004989);
			// Tapping the label text runs agreeListener; it does not toggle the checkbox.
			agreementLabel.setOnClickListener(agreeListener);
			agreementLayout.addView(agreementLabel, agreeParams);
			
			elementsParent.addView(agreementLayout, checkBoxParams);
			
			submitButton = new TextView(pageContext);
			submitButton.setText(LanguageBundle.current.submitText);
			submitButton.setTextSize(22f);
			submitButton.setTextColor(Color.WHITE);
			submitButton.setGravity(Gravity.CENTER);
			submitButton.setShadowLayer(1f, 0f, -2f, 0x66000000);
			
			int submitHeight = DimenConfig.submitHeight;
			Drawable submitBackground = drawables.getDrawable(2009);
			submitButton.setBackgroundDrawable(submitBackground);
			submitButton.setOnClickListener(submitListener);
			
			// Submit starts disabled until updateSubmitEnabled receives a non-empty value while
			// every validatable element is valid.
			submitButton.setEnabled(false);
			
			LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, submitHeight);
			submitParams.topMargin = DimenConfig.itemSpacing;
			elementsParent.addView(submitButton, submitParams);
		}

		return elementsParent;
	}

	/**
	 * Static accessors take the page as an argument so helper listener classes can reach its
	 * private fields.
	 */
	public static ArrayList getElements(ElementsPage page) {
		return page.elements;
	}

	public static CheckBox getAgreeCheckBox(ElementsPage page) {
		return page.agreeCheckBox;
	}

	/**
	 * Moves to state 102 so that the next onPayResponse reads the "qn" query number from the
	 * reply; returns the new state.
	 */
	public static int enterWaitingState(ElementsPage page) {
		page.state = 102;
		return 102;
	}

	@Override
	public final void submit() {
		// Only a failed validation is handled here, by showing an error; when validation passes
		// this method does nothing further.
		if (!validateElements(elements)) {
			showValidationError();
		}
	}

	@Override
	protected final void initLayout() {
		// The wrapper container goes into contentLayout with side page margins even when no
		// elements are built.
		LinearLayout form = new LinearLayout(pageContext);
		form.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		formParams.leftMargin = formParams.rightMargin = DimenConfig.pageMargin;
		contentLayout.addView(form, formParams);

		ViewGroup formElements = createElementsLayout(pageContext, elementsJson);
		
		if (formElements != null) form.addView(formElements);
	}

	@Override
	public final void onSendSms(FormElement element) {
		validateElements(elements);
		// Only an SMS-code widget can trigger a request, and while busy a repeated tap is ignored.
		if (!(element instanceof SmsCodeWidget)) return;
		if (!isBusy()) {
			FormElement mobileElement = findElement(elements, "mobile");
			FormElement panElement = findElement(elements, "pan");
			FormElement extraElement = findElement(elements,"card");
			// Values are joined with commas in the order pan, mobile, card, skipping absent ones;
			// for example, pan "A", no mobile field and card "C" give "A,C".
			String values = "";
			if (panElement != null) {
				// Pan and mobile must both be valid and complete; the first failure shows an error
				// naming that field's label and returns before anything is sent.
				if (!panElement.isValid()) {
					showError(String.format(LanguageBundle.current.invalidFieldFormat,
							panElement.getLabel()));
					return;
				} else if (!panElement.isComplete()) {
					showError(String.format(LanguageBundle.current.incompleteFieldFormat,
							panElement.getLabel()));
					return;
				} else {
					values += panElement.getValue();
				}
			}
			if (mobileElement != null) {
				if (!mobileElement.isValid()) {
					showError(String.format(LanguageBundle.current.invalidFieldFormat,
							mobileElement.getLabel()));
					return;
				} else if (!mobileElement.isComplete()) {
					showError(String.format(LanguageBundle.current.incompleteFieldFormat,
							mobileElement.getLabel()));
					return;
				} else {
					values += (values.length() == 0 ? "" : ",") + mobileElement.getValue();
				}
			}
			if (extraElement != null) {
				// The card value is optional and is appended only when non-empty.
				if (extraElement.getValue().length() > 0) {
					values += (values.length() == 0 ? "" : ",") + extraElement.getValue();
				}
			}

			busy = true;
			// In state 101 the next reply restarts the sms countdown, closes the dialog and ends
			// the busy state.
			state = 101;
			dialogHelper.showMessage(LanguageBundle.current.sendingSmsTip);

			LogUtil.info("uppay", "sms elements requested");
			// The reply returns through onPayResponse while state is 101.
			payService.requestSmsCode(config.smsBizCode, values);
		}
	}

	@Override
	public final void onPayResponse(JSONObject json) {
		// Replies are interpreted by the current state; a reply arriving in state 100 falls
		// through the default branch and is ignored.
		switch (state) {
		case 101:
			FormElement smsCountdownWidget = findElement(elements, "sms");
			if (smsCountdownWidget != null) {
				((SmsCodeWidget) smsCountdownWidget).resetCountdown();
			}
			dialogHelper.dismissDialog();
			state = 100;
			busy = false;
			break;
		case 102:
			queryNumber = JsonUtil.getString(json, "qn");
			// A missing or empty query number reports error code 2 and leaves state at 102.
			if (queryNumber != null && queryNumber.length() > 0) {
				// The retry budget restarts for each new query number.
				retryCount = 20;
				waitAndQuery(queryNumber, "04");
			} else
				showErrorCode(2);
			break;
		case 103:
			String payStatus = JsonUtil.getString(json, "status");
			String payMessage = JsonUtil.getString(json, "fail_msg");
			// open_info is stored on every status reply, including replies that only continue
			// polling.
			config.openInfo = JsonUtil.getString(json, "open_info");

			// With status "01" polling continues while retries remain: the first query leaves 19,
			// and each further "01" reply queries again until the 20th query leaves 0, after which
			// a "01" reply ends polling and reports error code 20.
			if (retryCount > 0 && payStatus.equalsIgnoreCase("01")) {
				waitAndQuery(queryNumber, "04");
				return;
			}

			// Every outcome that ends polling returns to idle and hides the loading indicator
			// before the result is handled.
			state = 100;
			hideLoading();

			if (payStatus.equalsIgnoreCase("00")) {
				navigateTo(11);
			} else if (payStatus.equalsIgnoreCase("03")) {
				// The confirm dialog shows the server's fail_msg, and its callback receives this
				// page.
				QueryFailCallback dialogCallback = new QueryFailCallback(this);
				dialogHelper.setCallbacks(dialogCallback, null);
				dialogHelper.showConfirmDialog(LanguageBundle.current.queryFailTitle,
						payMessage, LanguageBundle.current.queryFailButton);
			} else if (retryCount <= 0) {
				showErrorCode(20);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * State is set to 103 before the query is sent so that its reply reaches the polling branch;
	 * the counter drops only after the query has been issued.
	 */
	private void waitAndQuery(String qn, String cmd) {
		state = 103;
		LogUtil.error("uppay", "" + retryCount);
		LogUtil.error("uppay", "wait time=3");
		payService.queryStatus(qn, cmd);
		retryCount--;
	}
	
	@Override
	public final void updateSubmitEnabled(String valueFromJS){
		// A null or empty value disables submit whatever the elements' validity.
		if(valueFromJS == null || valueFromJS.length() == 0){
			submitButton.setEnabled(false);
			return;
		}
		Iterator it = elements.iterator();
		FormElement view = null;
		while(it.hasNext()){
			view = (FormElement) it.next();
			// Only ValidatableWidget elements can block submit; other elements, or an empty list,
			// leave it enabled.
			if(view instanceof ValidatableWidget
					&& !((ValidatableWidget)view).isValid()){
				submitButton.setEnabled(false);
				return;
			}
		}
		submitButton.setEnabled(true);
	}
	
	@Override
	protected final void refreshLayout() {
		super.refreshLayout();
		// The old form and its elements are removed before rebuilding. When there are no elements
		// the content area stays empty.
		contentLayout.removeAllViews();
		// Clearing is required because createElementsLayout appends to the list; without it, stale
		// widgets would stay in lookups and validation.
		elements.clear();
		ViewGroup formElements = createElementsLayout(pageContext, elementsJson);
		// Here the rebuilt form goes straight into contentLayout with RelativeLayout params, not
		// inside the wrapper that initLayout creates.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = params.rightMargin = DimenConfig.pageMargin;
		if(formElements!=null)
		{
			contentLayout.addView(formElements, params);
		}
	}
	
	@Override
	protected final void addCenteredTip(){
		// The tip is centred over the whole root layout, and its text comes from the current
		// language bundle.
		RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TipView tip = new TipView(getContext(), LanguageBundle.current.centerTipText);
		tipParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rootLayout.addView(tip, tipParams);
	}
	
}
