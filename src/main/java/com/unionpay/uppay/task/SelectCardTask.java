/*
 * Selects the first card found on the SD card and shows the password entry view. The background
 * step only copies the first entry of model.sdCards into model.selectedCard. It therefore needs a
 * non-empty list, which QueryTask's probe requires before enabling the SD card flow.
 */
package com.unionpay.uppay.task;

import android.app.Activity;
import android.content.Context;

import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.UPLog;
import com.unionpay.uppay.util.ViewCache;
import com.unionpay.uppay.view.PasswordInputView;

public final class SelectCardTask extends BaseTask {

    public SelectCardTask(Context context) {
        super(context);
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        final TaskResult taskResult = ((TaskResult[]) objects)[0];
        model.selectedCard = model.sdCards.get(0);
        return taskResult;
    }

    @Override
    protected void onPostExecute(Object object) {
        final TaskResult result = (TaskResult) object;
        dismissProgress();
        if (result.hasError()) {
            showErrorDialog(result);
        } else {
            final Activity activity = (Activity) context;
            UPLog.info("uppay", "createInputPasswordView +++");
            final ViewCache viewCache = AppController.getModel(context).viewCache;
            // The password view is shared with other tasks under cache key 20001, so it is cleared
            // and re-enabled before each display.
            PasswordInputView v = (PasswordInputView) viewCache.getView(20001);
            if (v == null) {
                v = new PasswordInputView(context);
                viewCache.putView(20001, v);
            }
            v.clearInput();
            v.setInputEnabled(true);
            UPLog.info("uppay", "createInputPasswordView ---");
            activity.setContentView(v);
        }
    }
}
