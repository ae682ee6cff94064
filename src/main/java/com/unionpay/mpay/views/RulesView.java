/*
 * Builds the rules result page and finishes the payment as successful when the user confirms. When
 * payInfo.openUpgradeFlag is "0" (ignoring case), isRulesEnabled is true: the agreement text stays
 * visible and two half-width buttons appear. Otherwise one full-width primary button is shown.
 * buildContent lays out the header text and buttons, and buildRuleSection fills sectionLayout with
 * a title, a divider, the rule lines from payInfo.rulesContent and an option list. handleResponse
 * stores the returned open_rules array and either shows an error or navigates on. onNext and the
 * static confirmSuccess both end in markSuccess, which records success before calling finishPay.
 */
package com.unionpay.mpay.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.DimenConfig;
import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.utils.JsonUtil;
import com.unionpay.mpay.widgets.OptionListWidget;
import com.unionpay.mpay.widgets.TipView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ConfirmSuccessClickListener;
import unnamed.OpenAccountClickListener;

/**
 * 显示结果信息及操作按钮的页面
 */
public final class RulesView extends BasePage {

	private TextView primaryButton = null;

	/**
	 * Both listeners are created with this page. The primary one is always attached to the primary
	 * button; the secondary one is attached only when isRulesEnabled creates the second button.
	 */
	private View.OnClickListener primaryListener = new ConfirmSuccessClickListener(this);
	private View.OnClickListener secondaryListener = new OpenAccountClickListener(this);

	public RulesView(Context context) {
		super(context);
		initPage(2);
	}

	/**
	 * Static entry point that reaches the private markSuccess from outside the class, given the
	 * page instance.
	 */
	public static void confirmSuccess(RulesView v){
		v.markSuccess();
	}
	/**
	 * Returns the first string of the JSONArray stored at index payInfo.selectedOption of
	 * optionLists. It returns an empty string when optionLists is null.
	 */
	public static String getSelectedValue(RulesView v){
		if(null != v.payInfo.optionLists)
			return JsonUtil.getStringAt((JSONArray) v.payInfo.optionLists.get(v.payInfo.selectedOption), 0);
		return "";
	}
	/**
	 * True only when openUpgradeFlag is non-null and equals "0" ignoring case. buildContent checks
	 * it three times: for visibility, button width and whether the second button exists.
	 */
	private final boolean isRulesEnabled() {
		return payInfo.openUpgradeFlag != null && payInfo.openUpgradeFlag.equalsIgnoreCase("0");
	}

	/**
	 * The status is written before finishPay runs, so it is already in place during the finishing
	 * step.
	 */
	private void markSuccess() {
		payInfo.resultInfo.payStatus = "success";
		finishPay();
	}

	@Override
	protected final void buildContent() {
		RelativeLayout mainRelativeLayout = new RelativeLayout(pageContext);
		mainRelativeLayout.setBackgroundColor(Color.WHITE);
		//额外添加上下边距
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The main block fills the parent, is pinned to the bottom and gets equal top and bottom
		// margins of DimenConfig.spacing.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp.topMargin = lp.bottomMargin = DimenConfig.spacing;
		contentLayout.addView(mainRelativeLayout, lp);
		
		LinearLayout agreementLinearLayout = new LinearLayout(pageContext);
		agreementLinearLayout.setPadding(0, DimenConfig.spacing, 0, DimenConfig.spacing);
		agreementLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// Gives the agreement block a view id from its hash code, so the BELOW rule on the button
		// row can refer to it.
		agreementLinearLayout.setId(agreementLinearLayout.hashCode());
		RelativeLayout.LayoutParams agreeLP = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(agreementLinearLayout, agreeLP);
		// INVISIBLE rather than GONE keeps the block's space, so the button row below it keeps the
		// same vertical position whether or not the text is shown.
		if (!isRulesEnabled()) {
			agreementLinearLayout.setVisibility(View.INVISIBLE);
		}
		
		//创建并设置提示文字
		TextView agreementHeaderTextview = new TextView(pageContext);
		agreementHeaderTextview.setTextSize(18);
		// The header shows payInfo.temporaryPayInfo, which SmsVerifyView copies from the final
		// payment status response.
		agreementHeaderTextview.setText(payInfo.temporaryPayInfo);
		agreementHeaderTextview.setTextColor(0xFF666666);
		agreementHeaderTextview.setGravity(Gravity.CENTER);
		agreementLinearLayout.addView(agreementHeaderTextview,
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		RelativeLayout buttonLayout = new RelativeLayout(pageContext);
		lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = DimenConfig.spacing;
		// Places the button row under the agreement block, one spacing below it.
		lp.addRule(RelativeLayout.BELOW, agreementLinearLayout.getId());
		contentLayout.addView(buttonLayout, lp);
		
		//创建并设置按钮
		int height = DimenConfig.buttonHeight;
		Drawable drawable = drawables.getDrawable(2009);

		// A lone button fills the row. With two buttons, three spacings are taken from the screen
		// width and the rest is halved: a screen of 720 with spacing 20 gives (720 - 60) / 2 = 330
		// per button.
		int width = RelativeLayout.LayoutParams.MATCH_PARENT;
		if (isRulesEnabled()) {
			width = (DimenConfig.screenWidth - DimenConfig.spacing * 3) / 2;
		}
		primaryButton = new TextView(pageContext);
		primaryButton.setText(LanguageBundle.current.rulesPrimaryButtonLabel);
		primaryButton.setTextSize(22);
		primaryButton.setTextColor(0xFFFFFFFF);
		primaryButton.setGravity(Gravity.CENTER);
		primaryButton.setShadowLayer(1, 0, -2, 0x66000000);
		primaryButton.setOnClickListener(primaryListener);
		primaryButton.setBackgroundDrawable(drawable);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		// The primary button sits at the left edge of the row, vertically centred. The secondary
		// button, if any, mirrors it on the right.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		buttonLayout.addView(primaryButton, params);

		TextView secondaryButton = null;
		// The second button reuses the primary button's background drawable and text styling. Only
		// its label and listener differ.
		if (isRulesEnabled()) {
		    secondaryButton = new TextView(pageContext);
			secondaryButton.setText(LanguageBundle.current.rulesSecondaryButtonLabel);
			secondaryButton.setTextSize(22);
			secondaryButton.setTextColor(0xFFFFFFFF);
			secondaryButton.setGravity(Gravity.CENTER);
			secondaryButton.setShadowLayer(1, 0, -2, 0x66000000);
			secondaryButton.setOnClickListener(secondaryListener);
			secondaryButton.setBackgroundDrawable(drawable);
			params = new RelativeLayout.LayoutParams(width, height);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			buttonLayout.addView(secondaryButton, params);
		}
	}

	/**
	 * Stacks four parts into sectionLayout: a bold title row, a one-pixel divider, the rule lines
	 * built from every entry of payInfo.rulesContent, and an OptionListWidget pinned to the
	 * bottom. The index argument is not read here.
	 */
	@Override
	protected final void buildRuleSection(int index) {
		final int padding = DimenConfig.spacing;
		
		//首先设置线性布局，创建并设置头textview
		LinearLayout layout = new LinearLayout(pageContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setPadding(0, padding, 0, padding);
		{
			TextView headerTextView = new TextView(pageContext);
			headerTextView.setText(LanguageBundle.current.rulesHeaderTitle);
			headerTextView.setTextSize(22);
			headerTextView.setTextColor(0xFF158A98);
			headerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			//加粗字体
			headerTextView.getPaint().setFakeBoldText(true);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			params.topMargin = DimenConfig.spacing;
			params.bottomMargin = DimenConfig.spacing;
			layout.addView(headerTextView, params);

			//在该布局中层叠添加头textview布局
			sectionLayout.addView(layout, params);
		}
		//同理添加中间的线性布局
		{
			LinearLayout inlineView = new LinearLayout(pageContext);
			inlineView.setOrientation(LinearLayout.HORIZONTAL);
			inlineView.setBackgroundColor(0xFF95D2FE);
			// Height 1 makes this empty colored layout draw as a thin horizontal divider line.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			params.topMargin = params.bottomMargin = DimenConfig.spacing;
			sectionLayout.addView(inlineView, params);
		}

		JSONArray rules = payInfo.rulesContent;
		// Passing 0 and rules.length() asks createInfoLayout for every entry of the rules array.
		layout = createInfoLayout(rules, 0, rules.length());
		layout.setPadding(0, padding, 0, padding);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.topMargin = params.bottomMargin = DimenConfig.spacing;
		sectionLayout.addView(layout, params);

		LinearLayout optionList = new OptionListWidget(pageContext, false);
		optionList.setId(optionList.hashCode());
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The option list is aligned to the bottom of sectionLayout with no bottom margin, below
		// the rule lines added above.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.bottomMargin = 0;
		sectionLayout.addView(optionList, params);
	}

	/**
	 * Hides the loading indicator first, so it is gone whichever branch follows.
	 */
	@Override
	public final void handleResponse(JSONObject json) {
		hideLoading();

		// 得到返回的协议封装给变量
		payInfo.openRules = JsonUtil.getJSONArray(json, "open_rules");
		// A missing or zero-length open_rules array ends in showErrorCode(2). Any non-empty array
		// is kept in payInfo.openRules before navigateTo(10).
		if ((payInfo.openRules == null) || (payInfo.openRules.length() <= 0)) {
			showErrorCode(2);
		} else {
			navigateTo(10);
		}
	}

	@Override
	protected final void addTitle() {
		RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TipView tip = new TipView(getContext(), LanguageBundle.current.rulesPageTitle);
		tlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleBar.addView(tip, tlp);
	}

	/**
	 * The next action confirms directly, the same path the static confirmSuccess takes.
	 */
	@Override
	public final void onNext() {
		markSuccess();
	}
}
