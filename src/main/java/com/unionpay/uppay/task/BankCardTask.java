/*
 * Loads the bank card list through the pay engine on a background thread, then shows the
 * phone-number view. doInBackground fills model.bankCards only while it is null, wrapping the
 * engine call in powerOn and powerDown. On failure it writes error details into the TaskResult
 * passed as the first parameter. onPreExecute shows progress only when loading will happen, and
 * onPostExecute dismisses it and shows either an error dialog or the cached PhoneNumView.
 */
package com.unionpay.uppay.task;

import android.app.Activity;
import android.content.Context;

import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.util.ViewCache;
import com.unionpay.uppay.view.PhoneNumView;

import java.util.ArrayList;

public final class BankCardTask extends BaseTask {
    public BankCardTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The parameters must be a TaskResult array; its first element carries any error and is
        // returned to onPostExecute.
        TaskResult result = ((TaskResult[])params)[0];

        // Loads only while the list is null. A failed call sets it back to null, so a later run
        // loads again.
        if (this.model.bankCards == null) {
            this.model.bankCards = new ArrayList<>();

            this.model.payEngine.powerOn();
            if (!this.model.payEngine.getBankCardList
                    (AppController.getContext(), 
                     this.model.bankCards, 
                     this.model.result)) {
                fillErrorInfo(result, true);
                this.model.bankCards = null;
            }
            // powerDown runs after both success and failure, so every powerOn is paired with a
            // powerDown.
            this.model.payEngine.powerDown();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        TaskResult taskResult = (TaskResult)result;

        dismissProgress();

        if (taskResult.hasError()) {
            showErrorDialog(taskResult);
        } else {
            Activity activity = (Activity) this.context;
            ViewCache viewCache = AppController.getModel(this.context).viewCache;
            PhoneNumView view = (PhoneNumView) viewCache.getView(20003);

            // The view is created and cached on first use; later runs refresh the cached instance
            // and do not rebuild it.
            if (view == null) {
                view = new PhoneNumView(activity);
                viewCache.putView(20003, view);
            } else {
                view.refresh();
            }

            activity.setContentView(view);
        }
    }

    @Override
    protected final void onPreExecute() {
        // Progress appears only when the list still has to be loaded; dismissProgress tolerates
        // the case where no dialog was created.
        if (AppController.getModel(this.context).bankCards == null)
            showProgress(UiConstants.LOADING_MESSAGE);

        super.onPreExecute();
    }

}
