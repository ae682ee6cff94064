/*
 * Runs a balance enquiry against the payment engine on a background thread and shows the balance
 * in a dialog. doInBackground powers the engine on and passes four values: the password carried as
 * the task result's data, the SP id, the selected card's index and a fresh request id. It powers
 * the engine down afterwards, and the engine writes into model.result, which onPostExecute reads
 * back for the dialog. onPreExecute shows a loading progress that onPostExecute dismisses.
 */
package com.unionpay.uppay.task;

import android.content.Context;

import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.AlertDialog2;

import unnamed.ShowPanelListener;

public final class BalanceEnquiryTask extends BaseTask {

    public BalanceEnquiryTask(Context context) {
        super(context);
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        final TaskResult result = ((TaskResult[]) objects)[0];
        
        final boolean powerOnOK = model.payEngine.powerOn();
        // When power-on fails no enquiry is made and powerDown is skipped; error info is filled
        // without a response code and given the power-on-failed message.
        if (!powerOnOK) {
            fillErrorInfo(result, false);
            result.setMessage(UiConstants.MSG_POWER_ON_FAILED);
        } else {
            final String pwd = (String) result.getData();
            
            final String spId = model.paaInfo.getSpId();
            final int bankIndex = model.selectedCard.getIndex();
            final String requestId = AppController.generateRequestId();

            final boolean success = model.payEngine.balanceEnquiry(spId, bankIndex, pwd, requestId, model.result);
            if (!success) {
                fillErrorInfo(result, true);
            }
            
            model.payEngine.powerDown();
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
            final AppModel appModel = AppController.getModel(context);
            final AlertDialog2 dialog = new AlertDialog2(context);
            dialog.setBalanceText(appModel.result.getBalance());
            
            dialog.setConfirmListener(new ShowPanelListener(this, dialog));
        }
        super.onPostExecute(result);
    }
    
    @Override
    protected void onPreExecute() {
        showProgress(UiConstants.MSG_LOADING);
        super.onPreExecute();
    }
}
