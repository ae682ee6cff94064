/*
 * Chooses and shows the payment input view from the binding and amount-limit state in the model.
 * doInBackground recomputes amountOverLimit against model.limitedAmount and, for a bound user,
 * copies storedCard into selectedCard. onPostExecute then picks the card pay form, the phone
 * verify view, the credit card view or the password view, creating and caching each one on first
 * use.
 */
package com.unionpay.uppay.task;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.UPLog;
import com.unionpay.uppay.view.BaseCardView;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.view.PasswordInputView;
import com.unionpay.uppay.view.PhoneVerifyView;
import com.unionpay.uppay.util.ViewCache;

public final class ShowInputViewTask extends BaseTask {
    
    public ShowInputViewTask(Context context) {
        super(context);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        final TaskResult result = ((TaskResult[]) objects)[0];
        
        final String transAmount = AppController.formatAmount(model.paaInfo.getTransAmount());
        final float fTransAmount = Float.parseFloat(transAmount);
        
        // Equal amounts count as over the limit: if the amount formats to 200.00 and the limit is
        // 200.0, the flag is set.
        model.state.amountOverLimit = (fTransAmount >= model.limitedAmount);
        
        if (model.state.hasNoBindingCard == false) {
            UPLog.info("uppay", "businessData.state.hasNoBindingCard == false");
            // Both cards must already exist; QueryTask creates them when it finds a binding.
            model.storedCard.copyTo(model.selectedCard);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object object) {
        final TaskResult result = (TaskResult) object;
        
        dismissProgress();
        final PayActivity activity = (PayActivity) context;
        final ViewCache cache = AppController.getModel(context).viewCache;
        BaseCardView view = null;
        
        if (model.state.hasNoBindingCard == true) {
            // Unbound users get the card pay form that the view cache supplies for this activity.
            view = AppController.getModel(context).viewCache.getCardPayFormView(activity);
        } else {
            String cardType = model.selectedCard.getType();
            // Over the limit, phone verification is shown regardless of card type and refreshed
            // each time.
            if (model.state.amountOverLimit) {
                PhoneVerifyView v = (PhoneVerifyView) cache.getView(20010);
                if (v == null) {
                    v = new PhoneVerifyView(activity);
                    cache.putView(20010, v);
                }
                v.refresh();
                view = v;
            } else if ("CreditCard".equalsIgnoreCase(cardType)) {
                CreditCardView v = (CreditCardView) cache.getView(20007);
                if (v == null) {
                    v = new CreditCardView(activity);
                    cache.putView(20007, v);
                }
                v.resetInput();
                v.clearInputs();
                view = v;
            } else if ("DebitCard".equalsIgnoreCase(cardType) || "PrepaidCard".equalsIgnoreCase(cardType)) {
                UPLog.info("uppay", " current status: binded card & card type is:debit or prepaid");
                UPLog.info("uppay", "createInputPasswordView() +++");
                
                PasswordInputView v = (PasswordInputView) cache.getView(20001);
                if (v == null) {
                    v = new PasswordInputView(activity);
                    cache.putView(20001, v);
                }
                v.clearInput();
                v.setInputEnabled(true);
                view = v;
                UPLog.info("uppay", "createInputPasswordView() ---");
            }
        }
        activity.setContentView(view);
        super.onPostExecute(result);
    }
}
