/*
 * Submits the payment and, on success, shows the card info view. model.state.sdCardUsable chooses
 * between two flows. The card flow powers the engine on and calls remotePreAuth or remotePurchase
 * with the selected card index and password. The other flow passes the whole cardInput to
 * payEngine.purchase with the transaction type. Both flows store a new request id in
 * model.requestId and wipe the password, CVN2 and expiry date from cardInput. The overridden
 * fillErrorInfo takes its error source to match the active flow.
 */
package com.unionpay.uppay.task;

import android.app.Activity;
import android.content.Context;

import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.OperationCode;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.util.UPLog;
import com.unionpay.uppay.view.CardInfoView;

public final class PurchaseTask extends BaseTask {

    public PurchaseTask(Context context) {
        super(context);
    }
    
    /**
     * Nulls the sensitive card fields so they do not stay in the shared model after a purchase
     * attempt.
     */
    private void clearCardSecrets() {
        model.cardInput.setPassword(null);
        model.cardInput.setCvn2(null);
        model.cardInput.setExpireDate(null);
    }
    
    @Override
    protected void fillErrorInfo(TaskResult result, boolean useResponseCode) {
        // The result is cleared first; with useResponseCode false nothing else is set here and the
        // caller supplies message and code.
        result.clear();
        if (useResponseCode) {
            if (model.state.sdCardUsable) {
                
                result.setMessage(model.result.getErrMessage());
                result.setCode(model.result.getOperationCode());
            } else {
                int[] code = new int[1];
                String errMsg = model.payEngine.getResponseMsg(code);
                result.setMessage(errMsg);
                // The engine reports its operation code through the one-element array. When it
                // asks for a phone number but the user already has a bound card, both code and
                // message are switched to card-number entry.
                if (code[0] == OperationCode.OPERATION_INPUT_PHONENUM.code && !model.state.hasNoBindingCard) {
                    
                    code[0] = OperationCode.OPERATION_INPUT_CARD_NUMBER.code;
                    result.setMessage(UiConstants.MSG_INPUT_CARD_NUMBER);
                }
                result.setCode(code[0]);
            }
        }
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        final TaskResult result = ((TaskResult[]) objects)[0];
        
        if (model.state.sdCardUsable) {
            
            UPLog.info("uppay", "");
            
            // The password is copied out before clearCardSecrets so it still reaches the engine
            // call below.
            final String password = model.cardInput.getPassword();
            
            clearCardSecrets();
            
            boolean powerOnOK = model.payEngine.powerOn();
            if (powerOnOK) {

                model.paaInfo.setAccountUniqueID(null);
                
                model.requestId = AppController.generateRequestId();
                
                boolean success;
                // Type "PreAuth", compared ignoring case, selects the pre-authorisation call; any
                // other type goes through remotePurchase.
                if (model.paaInfo.getType().equalsIgnoreCase("PreAuth")) {
                    success = model.payEngine.remotePreAuth(model.paaInfo, model.selectedCard.getIndex(), password, model.requestId, model.result);
                } else {
                    success = model.payEngine.remotePurchase(model.paaInfo, model.selectedCard.getIndex(), password, model.requestId, model.result);
                }
                
                if (!success) {
                    fillErrorInfo(result, true);
                }
                
                model.payEngine.powerDown();
            } else {
                fillErrorInfo(result, false);
                result.setMessage(UiConstants.MSG_POWER_ON_FAILED);
                result.setCode(OperationCode.OPERATION_EXIT.code);
            }
        } else {
            model.requestId = AppController.generateRequestId();
            model.cardInput.setBankCardNumber(model.selectedCard.getId());
            model.cardInput.setUniqueIDCode(model.selectedCard.getUniqueID());
            final int transType = model.state.transType;
            final int callStatus = model.payEngine.purchase(transType, model.cardInput);

            // Here secrets are wiped only after purchase, because purchase receives cardInput
            // itself; any non-zero status counts as failure.
            clearCardSecrets();

            if (callStatus != 0) {
                fillErrorInfo(result, true);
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
            final Activity activity = (Activity) context;
            final CardInfoView cardInfoView = new CardInfoView(activity);
            activity.setContentView(cardInfoView);
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        showProgress(UiConstants.MSG_PURCHASING);
        super.onPreExecute();
    }
}
