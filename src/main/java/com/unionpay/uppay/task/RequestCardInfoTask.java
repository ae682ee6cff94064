/*
 * Looks up a card number with the payment engine and shows the input view matching the card's
 * type. doInBackground sends the number from the task result's data with the phone number and
 * verify code from cardInput. On success it builds a BankCardInfo from the engine's type, bank
 * name and logo and makes it model.selectedCard. onPostExecute reuses cached views where present.
 */
package com.unionpay.uppay.task;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.BankCardInfo;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.OperationCode;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.util.ViewCache;
import com.unionpay.uppay.view.BaseCardView;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.view.PasswordInputView;

import java.io.FileOutputStream;

public final class RequestCardInfoTask extends BaseTask {

    public RequestCardInfoTask(Context context) {
        super(context);
    }
    
    /**
     * Reads the engine's card type, bank name and logo, so it is called only after requestCardInfo
     * has not returned -1.
     */
    private BankCardInfo buildCardInfo(String cardNum) {
        final String cardType = model.payEngine.getCardType();
        final String bank = model.payEngine.getBankName();
        
        String logoPath = null;
        final byte[] logo = model.payEngine.getBankLogo();
        if (logo != null) {
            // The logo file name joins card-number characters 2 and 3 with the last four:
            // "1234567890123456" gives "343456.dat". A write failure is only printed, and the path
            // is still returned.
            logoPath = cardNum.substring(2, 4) + cardNum.substring(cardNum.length() - 4) + ".dat";
            try {
                final FileOutputStream fos = context.openFileOutput(logoPath, Context.MODE_PRIVATE);
                fos.write(logo);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Index is 0 and unique id null; only the number, bank, type and logo path are known here.
        return new BankCardInfo(0, bank, cardNum, cardType, logoPath, null);
    }
   
    @Override
    protected void handleResult(TaskResult result) {
        final ViewCache cache = AppController.getModel(context).viewCache;
        // The amount-limit code goes to showPage with the view cache instead of the base handling.
        if (result.getCode() == OperationCode.OPERATION_PAYAMOUNT_LIMITED.code) {
            showPage(cache);
        } else {
            super.handleResult(result);
        }
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        
        final TaskResult result = ((TaskResult[]) objects)[0];
        
        final String cardNum = (String) result.getData();
        final String phone = model.cardInput.getPhoneNumber();
        final String code = model.cardInput.getMsgVerfiyCode();
        final int retCode = model.payEngine.requestCardInfo(cardNum, phone, code);

        // Only -1 counts as failure; any other return code proceeds to build the card.
        if (retCode == -1) {
            fillErrorInfo(result, true);
        } else {
            final BankCardInfo info = buildCardInfo(cardNum);
            if (info != null) {
                model.selectedCard = info;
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
                        
            final ViewCache cache = AppController.getModel(context).viewCache;
            BaseCardView view = null;
            
            final String type = model.selectedCard.getType();
            
            // Debit and prepaid cards use the password view cached under key 20001, and any CVN2
            // and expiry left in cardInput from an earlier card are cleared.
            if ("DebitCard".equalsIgnoreCase(type) || "PrepaidCard".equals(type)) {
                PasswordInputView v = (PasswordInputView) cache.getView(20001);
                if (v == null) {
                    v = new PasswordInputView(activity);
                    cache.putView(20001, v);
                }
                v.clearInput();
                v.setInputEnabled(true);
                view = v;
                model.cardInput.setCvn2(null);
                model.cardInput.setExpireDate(null);
            } else if ("CreditCard".equalsIgnoreCase(type)) {
                // Credit cards use the view cached under key 20007 after both reset calls, and any
                // password left in cardInput is cleared.
                CreditCardView v = (CreditCardView) cache.getView(20007);
                if (v == null) {
                    v = new CreditCardView(activity);
                    cache.putView(20007, v);
                }
                v.resetInput();
                v.clearInputs();
                view = v;
                model.cardInput.setPassword(null);
            }
            
            activity.setContentView(view);
        }
        super.onPostExecute(result);
    }
    
    @Override
    protected void onPreExecute() {
        showProgress(UiConstants.MSG_LOADING);
        super.onPreExecute();
    }
}
