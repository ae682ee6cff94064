/*
 * Base for the payment activity's background tasks, holding the context, the shared AppModel and
 * the activity. It provides progress and error dialogs and maps a result's operation code to the
 * next screen. Subclasses fill a TaskResult with fillErrorInfo and present it with
 * showErrorDialog. Listeners set on that dialog call back into the static confirm methods with the
 * task and result, which may finish the activity or continue into handleResult. The context must
 * be a PayActivity, since the constructor casts it.
 */
package com.unionpay.uppay.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.OperationCode;
import com.unionpay.uppay.util.ScreenUtils;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.util.ViewCache;
import com.unionpay.uppay.view.CardPayFormView;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.view.PasswordInputView;
import com.unionpay.uppay.view.PhoneVerifyView;
import com.unionpay.uppay.widget.AlertDialog2;

import unnamed.TaskCancelListener;
import unnamed.UpgradeExitConfirmListener;
import unnamed.AmountLimitConfirmListener;

public abstract class BaseTask extends AsyncTask {
    public Context context = null;
    /**
     * Model shared across tasks, obtained from AppController for this context.
     */
    protected AppModel model = null;
    
    private AlertDialog2 progressDialog = null;
    protected AlertDialog2 errorDialog = null;
    protected PayActivity activity = null;

    public BaseTask(Context context) {
        this.context = context;
        this.model = AppController.getModel(context);
        // A context that is not a PayActivity makes this cast throw ClassCastException.
        this.activity = (PayActivity)context;
    }

    /**
     * Needs errorDialog to have been created by showErrorDialog first; amount-limit and
     * upgrade-exit codes finish the activity with "fail", and any other code only closes the
     * dialog.
     */
    public static void onErrorConfirmed(BaseTask task, TaskResult result) {
        task.errorDialog.dismiss();
        Log.e("BaseTask", "onErrorDialogConfirmed ---");
        PayActivity activity = (PayActivity) task.context;
        if (result.getCode() == OperationCode.OPERATION_PAYAMOUNT_LIMITED.code 
                || result.getCode() == OperationCode.OPERATION_UPGRADE_EXIT.code) {
            activity.finishWithResult("fail");
        }
    }

    /**
     * Upgrade exit opens the engine's upgrade URL and then finishes with "fail"; any other code
     * continues into handleResult as the next step.
     */
    public static void onUpgradeConfirmed(BaseTask task, TaskResult result) {
        task.errorDialog.dismiss();
        Log.e("BaseTask", "onErrorDialogConfirmed +++");
        if (result.getCode() == OperationCode.OPERATION_UPGRADE_EXIT.code) {
            String url = task.model.payEngine.getUpgradeURL();
            task.activity.openUpgradeUrl(url);
            task.activity.finishWithResult("fail");
        } else {
            task.handleResult(result);
        }
    }

    protected final void dismissProgress() {
        // Null only when showProgress never ran for this task.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    protected void showErrorDialog(TaskResult result) {
        errorDialog = new AlertDialog2(this.context);

        // Amount-limit and upgrade-exit results get a titled dialog with a confirm listener, other
        // codes get a plain message, and every case gets the cancel listener.
        if (result.getCode() == OperationCode.OPERATION_PAYAMOUNT_LIMITED.code) {
            errorDialog.setContent(result.getMessage(), 
                    UiConstants.ERROR_TITLE, 
                    UiConstants.ERROR_BUTTON,
                    true);
            errorDialog.setConfirmListener(new AmountLimitConfirmListener(this, result));
        } else if (result.getCode() == OperationCode.OPERATION_UPGRADE_EXIT.code) {
            errorDialog.setContent(result.getMessage(), 
                    UiConstants.ERROR_TITLE, 
                    UiConstants.ERROR_BUTTON,
                    true);
            errorDialog.setConfirmListener(new UpgradeExitConfirmListener(this, result));
        } else {
            errorDialog.setMessage(result.getMessage());
        }

        errorDialog.setCancelListener(new TaskCancelListener(this, result));
    }

    protected void fillErrorInfo(TaskResult result, boolean retry) {
        // The result is always cleared first; with retry false it stays empty.
        result.clear();
        
        if (retry) {
            // With server messages enabled, tasks other than QueryTask copy message and code from
            // model.result; otherwise the message comes from the engine, and the code is read back
            // from code[0] after the call.
            if (this.model.state.serverMessageEnabled 
                    && !(this instanceof QueryTask)) {
                result.setMessage(this.model.result.getErrMessage());
                result.setCode(this.model.result.getOperationCode());
            } else {
                int[] code = new int[1];
                result.setMessage(this.model.payEngine.getResponseMsg(code));
                result.setCode(code[0]);
            }
        }
    }

    /**
     * The card form is reset, inputs and agreement alike, before being shown, and field 1 gets
     * focus.
     */
    protected final void showPage(ViewCache viewCache) {
        Activity activity = (Activity) this.context;
        CardPayFormView view = viewCache.getCardPayFormView(activity);

        view.clearInputs();
        view.resetAgreement();
        activity.setContentView(view);
        view.focusField(1);
    }

    protected final void showProgress(String text) {
        // Each call replaces the reference with a new dialog, so dismissProgress closes only the
        // latest one.
        this.progressDialog = new AlertDialog2(this.context);
        this.progressDialog.showLoading(text);
    }

    /**
     * Chooses the next screen by operation code; a code matching no branch changes nothing.
     */
    protected void handleResult(TaskResult result) {
        PayActivity activity = (PayActivity) this.context;
        int code = result.getCode();
        ViewCache viewCache = AppController.getModel(this.context).viewCache;

        if (code == OperationCode.OPERATION_EXIT.code) {
            activity.finishWithResult("fail");
        } else if (code == OperationCode.OPERATION_INPUT_CARD_NUMBER.code) {
            // Screen setup runs at most once, the first time card-number entry is reached with
            // server messages disabled; the flag stops a repeat.
            if (!this.model.state.serverMessageEnabled 
                    && !this.model.state.cardNumberShown) {
                ScreenUtils.initScreen(this.context);
                this.model.state.cardNumberShown = true;
            }

            showPage(viewCache);
        } else if (code == OperationCode.OPERATION_FETCH_VERFIY_CODE.code) {
            PhoneVerifyView view;

            // Before the card form has been shown, the separate phone-verify view is used;
            // afterwards field 3 of the card form is cleared and focused.
            if (!this.model.state.cardNumberShown) {
                view = (PhoneVerifyView) viewCache.getView(20010);
                view.clearSecurityCode();
                activity.setContentView(view);
                view.focusSecurityCodeField();
            } else {
                CardPayFormView form = viewCache.getCardPayFormView(activity);

                form.clearField(3);

                activity.setContentView(form);
                form.focusField(3);
            }
        } else if (code == OperationCode.OPERATION_INPUT_PASSWORD.code) {
            PasswordInputView passwordInput =
                (PasswordInputView) viewCache.getView(20001);
            passwordInput.refresh();
            activity.setContentView(passwordInput);
        } else if (code == OperationCode.OPERATION_INPUT_PHONENUM.code) {
            CardPayFormView form = viewCache.getCardPayFormView(activity);

            // Re-entering the phone number also clears field 3, since it is entered again after
            // the number; focus goes to field 2.
            form.clearField(2);
            form.clearField(3);

            activity.setContentView(form);
            form.focusField(2);
        } else if (code == OperationCode.OPERATION_INPUT_CREDITCARD_INFO.code) {
            CreditCardView view = 
                (CreditCardView) viewCache.getView(20007);

            // The credit-card view is cleared and the CVN input is focused.
            view.clearInputs();
            activity.setContentView(view);
            view.focusCvnInput();
        }
    }

}
