// Stand-in for the UnionPay mpay pages' base page, with its session data, dialogs and pay service (no server here).
package com.unionpay.mpay.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.resource.ResourceLoader;
import com.unionpay.mpay.utils.JsonUtil;
import com.unionpay.mpay.utils.LogUtil;
import com.unionpay.mpay.widgets.ElementListener;
import com.unionpay.mpay.widgets.FormElement;
import com.unionpay.mpay.widgets.SmsCodeWidget;
import com.unionpay.mpay.widgets.TextInputWidget;
import com.unionpay.mpay.widgets.UPPinWidget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page: a title bar over a scrolling content area. Pages share one session (payInfo, config);
 * the pay service answers every request with a failed status, so no payment succeeds.
 */
public class BasePage extends RelativeLayout {
    private static final PayInfo PAY_INFO = new PayInfo();
    private static final Config CONFIG = new Config();

    public final PayInfo payInfo = PAY_INFO;
    public final Config config = CONFIG;
    public final DialogHelper dialogHelper;
    public final PayService payService;
    public final ResourceLoader drawables;
    protected final Context pageContext, context;
    protected RelativeLayout contentLayout;
    protected ViewGroup titleBar, rootLayout, container, sectionLayout;
    protected int pageId, pageType, gap;
    protected boolean busy, interactive = true, requesting;
    /** The page a navigation asked for; the host that would show it is not part of this plugin piece. */
    public int requestedPage;

    public BasePage(Context context) {
        super(context);
        this.pageContext = this.context = context;
        dialogHelper = new DialogHelper(context);
        payService = new PayService(this);
        drawables = ResourceLoader.getInstance(context);
        container = this;
    }

    public static class PayInfo {
        public List<Object> optionLists;
        public int selectedOption;
        public String openUpgradeFlag, temporaryPayInfo, temporaryPayFlag, webUrl, cardId, cardType, smsRequestId, userValues;
        public JSONArray rulesContent = new JSONArray(), openRules, smsFormElements = new JSONArray(), payResult;
        public final ResultInfo resultInfo = new ResultInfo();
    }

    public static class ResultInfo {
        public String payStatus, panSuffix;
    }

    public static class Config {
        public JSONArray elementsJson, rules, entrustRules;
        public String smsBizCode, openInfo, verifyFlag, entrustFlag;
        public int pageState, cardIndex;
        public List<Object> cardArray;
        public boolean hasCard, failContinue, skipConfirm;
    }

    /** One dialog at a time; setCallbacks names what its buttons run. */
    public static class DialogHelper {
        private final Context context;
        private DialogInterface.OnClickListener left, right;
        private android.app.Dialog dialog;

        DialogHelper(Context context) { this.context = context; }

        public void showLoading(String text) {
            dismissDialog();
            dialog = ProgressDialog.show(context, null, text);
        }

        public void showMessage(String text) {
            show(new AlertDialog.Builder(context).setMessage(text).setPositiveButton(android.R.string.ok, null));
        }

        public void setCallbacks(DialogInterface.OnClickListener left, DialogInterface.OnClickListener right) {
            this.left = left;
            this.right = right;
        }

        public void showConfirmDialog(String title, String message, String button) {
            show(new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, left));
        }

        public void showDialog(String title, String message, String leftText, String rightText) {
            show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setNegativeButton(leftText, left).setPositiveButton(rightText, right));
        }

        public void dismissDialog() {
            if (dialog != null) dialog.dismiss();
            dialog = null;
        }

        private void show(AlertDialog.Builder builder) {
            dismissDialog();
            dialog = builder.setCancelable(false).show();
        }
    }

    /** The mpay server (none here): every request is answered, on the main thread, with status "03". */
    public static class PayService {
        private final BasePage page;
        private final Handler handler = new Handler(Looper.getMainLooper());

        PayService(BasePage page) { this.page = page; }

        public void requestSmsCode(String bizCode, String values) { answer(); }
        public void queryStatus(String qn, String type) { answer(); }
        public void sendBind(String values) { answer(); }
        public void sendConfirm(String values) { answer(); }
        public void submitPay(String cardId, String cardType, String saveCard, String values) { answer(); }
        public void sendRequest(String param) { answer(); }

        private void answer() {
            handler.post(new Runnable() {
                public void run() {
                    try {
                        page.handleResponse(new JSONObject().put("status", "03").put("fail_msg", "No pay server is available."));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
    }

    // building

    protected void initPage(int sections) {
        titleBar = createTitleBar();
        addTitle();
        initContent();
        for (int i = 1; i < sections; i++) buildRuleSection(i - 1);
    }

    protected ViewGroup createTitleBar() {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setId(bar.hashCode());
        bar.setBackgroundColor(0xFF2F6FD6);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    protected ViewGroup createRootLayout() {
        RelativeLayout root = new RelativeLayout(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return root;
    }

    protected void initContent() {
        refreshLayout();
        buildContent();
    }

    /** Makes sure the scrolling content area and the section area exist. */
    protected void refreshLayout() {
        if (contentLayout != null) return;
        ScrollView scroll = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        contentLayout = new RelativeLayout(context);
        sectionLayout = new LinearLayout(context);
        ((LinearLayout) sectionLayout).setOrientation(LinearLayout.VERTICAL);
        column.addView(sectionLayout);
        column.addView(contentLayout);
        scroll.addView(column);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (titleBar != null) params.addRule(BELOW, titleBar.getId());
        (rootLayout != null ? rootLayout : this).addView(scroll, params);
    }

    protected void buildContent() { }
    protected void buildRuleSection(int index) { }
    protected void addTitle() { }
    protected void initLayout() { }
    protected void addCenteredTip() { }
    protected void addEmptyHint() { }

    protected void restoreState(int state) {
        initPage(1);
        if (!hasCards()) addEmptyHint();
    }

    /** Lines from..to-1 of the array, one text each. */
    protected LinearLayout createInfoLayout(JSONArray lines, int from, int to) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = from; i < to; i++) {
            TextView text = new TextView(context);
            text.setText(JsonUtil.getStringAt(lines, i));
            column.addView(text);
        }
        return column;
    }

    /** An input of the kind the item's "type" names: "sms", "pin", or text. */
    protected FormElement createElement(JSONObject item, ElementListener listener, boolean compact) {
        String type = JsonUtil.getString(item, "type");
        if ("sms".equalsIgnoreCase(type)) return new SmsCodeWidget(context, item, listener);
        if ("pin".equalsIgnoreCase(type)) return new UPPinWidget(context, item, listener);
        return new TextInputWidget(context, item, listener);
    }

    // the form

    protected FormElement findElement(ArrayList elements, String name) {
        for (Object e : elements) {
            if (name.equals(((FormElement) e).getName())) return (FormElement) e;
        }
        return null;
    }

    public boolean validateElements(ArrayList elements) {
        for (Object e : elements) {
            if (!((FormElement) e).isValid()) return false;
        }
        return true;
    }

    protected void showValidationError() {
        showError(LanguageBundle.current.centerTipText);
    }

    /** True, with a message, when an element is not complete. */
    protected boolean checkElements(ArrayList elements) {
        for (Object e : elements) {
            FormElement element = (FormElement) e;
            if (!element.isComplete()) {
                showError(String.format(LanguageBundle.current.incompleteFieldFormat, element.getLabel()));
                return true;
            }
        }
        return false;
    }

    /** The elements' names and values as a JSON object text. */
    public static String collectValues(ArrayList elements) {
        JSONObject values = new JSONObject();
        try {
            for (Object e : elements) {
                values.put(((FormElement) e).getName(), ((FormElement) e).getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return values.toString();
    }

    protected void saveUserInfo(ArrayList elements) {
        payInfo.userValues = collectValues(elements);
    }

    protected boolean isBusy() { return busy || !interactive; }
    protected boolean hasCards() { return config.cardArray != null && config.cardArray.size() > 0; }
    protected boolean needsAgreement() { return config.rules != null && config.rules.length() > 0; }
    protected void proceed() { submit(); }

    // feedback and navigation

    public void hideLoading() { dialogHelper.dismissDialog(); }
    public void showError(String message) { dialogHelper.showMessage(message); }
    public void showErrorCode(int code) { showError(LanguageBundle.current.queryFailTitle + " (" + code + ")"); }

    public void navigateTo(int page) {
        requestedPage = page;
        LogUtil.info("uppay", "page " + page);
    }

    /** Ends the pay flow with the session's status ("fail" when none is set). */
    public void finishPay() {
        hideLoading();
        if (context instanceof Activity) {
            String status = payInfo.resultInfo.payStatus == null ? "fail" : payInfo.resultInfo.payStatus;
            ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("pay_result", status));
            ((Activity) context).finish();
        }
    }

    public void confirmExit() {
        if (payInfo.resultInfo.payStatus == null) payInfo.resultInfo.payStatus = "cancel";
        finishPay();
    }

    // answers and element events

    /** A server answer; pages read it here, or in onPayResponse or handleResult. */
    public void handleResponse(JSONObject json) {
        onPayResponse(json);
        handleResult(json);
    }

    public void onPayResponse(JSONObject json) { }
    public void handleResult(JSONObject json) { }
    public void onNext() { }
    public void submit() { }
    public void onSendSms(FormElement element) { }
    public void onWidgetChanged(FormElement element) { }
    public void onCodeChanged(String code) { }
    public void updateSubmitEnabled(String value) { }
}
