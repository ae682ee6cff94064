/*
 * Fills the model's credit, debit and prepaid bank-name lists from the payment engine, then shows
 * a new SelectorLayoutView. The background step queries the engine only when no view is cached
 * under key 20006; otherwise the lists already held in the model are left as they are.
 */
package com.unionpay.uppay.task;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.ViewCache;
import com.unionpay.uppay.view.SelectorLayoutView;

import java.util.Arrays;

public final class LoadBankListTask extends BaseTask {

    public LoadBankListTask(Context context) {
        super(context);
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        final TaskResult result = ((TaskResult[]) objects)[0];
        
        // cache for views
        final ViewCache cache = AppController.getModel(context).viewCache;
        final SelectorLayoutView selectorLayoutView = (SelectorLayoutView) cache.getView(20006);
        // A null array from the engine leaves the matching model list unchanged, so one bank type
        // can come back empty without affecting the other two.
        if (selectorLayoutView == null) {
            String[] names = model.payEngine.getCreditCardBankList();
            if (names != null) {
                model.creditCardBanks = Arrays.asList(names);
            }
                
            names = model.payEngine.getDebitCardBankList();
            if (names != null) {
                model.debitCardBanks = Arrays.asList(names);
            }
                
            names = model.payEngine.getPrepaidCardBankList();
            if (names != null) {
                model.prepaidCardBanks = Arrays.asList(names);
            }
        }
        
        return result;
    }

    @Override
    protected void onPostExecute(Object object) {
        final TaskResult result = (TaskResult) object;
        
        dismissProgress();
        if (result.hasError()) {
            showErrorDialog(result);
        } else {
            final PayActivity activity = (PayActivity) context;
            // A fresh selector view is built on every success rather than taken from the cache key
            // checked in doInBackground.
            activity.setContentView(new SelectorLayoutView(activity));
        }

        super.onPostExecute(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
