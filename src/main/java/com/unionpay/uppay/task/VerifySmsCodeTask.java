/*
 * Checks the phone number and SMS code held in the model's card input. On success it swaps the
 * activity's content to the next entry screen for the selected card type. Entry views are kept in
 * the model's view cache under fixed keys, so each view is built once and reset on later visits
 * instead of being rebuilt. A progress indicator covers the call and is dismissed before either
 * branch runs.
 */
package com.unionpay.uppay.task;

import android.app.Activity;
import android.content.Context;

import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.view.BaseCardView;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.view.PasswordInputView;

public final class VerifySmsCodeTask extends BaseTask {

    public VerifySmsCodeTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Unlike the send task, the request data comes from the model, so the task result here
        // only carries the error state.
        TaskResult result = ((TaskResult[]) params)[0];
        int retCode = model.service.verifySmsCode(model.cardInput.getPhoneNumber(),
                                      model.cardInput.getMsgVerfiyCode());
        // Only -1 counts as failure; any other return code takes the success path.
        if (retCode == -1) {
            fillErrorInfo(result, true);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        TaskResult taskResult = (TaskResult) result;
        dismissProgress();
        if (taskResult.hasError()) {
            showErrorDialog(taskResult);
        } else {
            BaseCardView view = null;
            String cardType = model.selectedCard.getType();
            // Debit and prepaid types match case-insensitively, but "CreditCard" matches only
            // exactly. Any other type leaves view null.
            if ("DebitCard".equalsIgnoreCase(cardType)
                    || "PrepaidCard".equalsIgnoreCase(cardType)) {
                // A cached password view still holds its previous text, so it is cleared and
                // re-enabled before it is shown again.
                PasswordInputView passwordView = (PasswordInputView) model.viewCache
                        .getView(20001);
                if (passwordView == null) {
                    passwordView = new PasswordInputView(context);
                    model.viewCache.putView(20001, passwordView);
                }
                passwordView.clearInput();
                passwordView.setInputEnabled(true);
                view = passwordView;
            } else if ("CreditCard".equals(cardType)) {
                CreditCardView creditCardView = (CreditCardView) model.viewCache
                        .getView(20007);
                if (creditCardView == null) {
                    creditCardView = new CreditCardView(context);
                    model.viewCache.putView(20007, creditCardView);
                }
                // Only the card view's keyboard is reset here; text already typed in its CVN and
                // expiry fields is kept.
                creditCardView.resetInput();
                view = creditCardView;
            }

            // The context must be an Activity for this cast to succeed.
            Activity act = (Activity) context;
            act.setContentView(view);
        }
    }

    @Override
    protected final void onPreExecute() {
        showProgress(UiConstants.PROGRESS_TEXT);
        super.onPreExecute();
    }
}
