/*
 * Sends a verification code for the string carried in the task result and shows a progress
 * indicator while the call runs. A return code of -1 marks the result as failed. On failure an
 * error dialog is shown. Otherwise the dialog message is set from the same string and the target
 * status view switches to the sent status.
 */
package com.unionpay.uppay.task;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.widget.AlertDialog2;
import com.unionpay.uppay.widget.StatusView;

import unnamed.DismissOnlyListener;

public final class SendSmsCodeTask extends BaseTask {

    public SendSmsCodeTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only the first element is read. It must be a TaskResult whose data is a String, or the
        // casts throw ClassCastException.
        TaskResult result = ((TaskResult[]) params)[0];
        int retCode = model.service.sendMobileVerifyCode((String) result.getData());
        if (retCode == -1) {
            fillErrorInfo(result, true);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        TaskResult taskResult = (TaskResult)result;
        dismissProgress();

        if(taskResult.hasError()){
            showErrorDialog(taskResult);
        }else{
            // On success the context must be a PayActivity and the result's target must be a
            // StatusView.
            PayActivity payAct = (PayActivity)context;
            AlertDialog2 dialog = new AlertDialog2(payAct);
            dialog.setMessage((String)taskResult.getData());
            dialog.setConfirmListener(new DismissOnlyListener(this,dialog));

            StatusView statusView = (StatusView)taskResult.getTarget();
            statusView.setStatus(UiConstants.SMS_SENT_STATUS);
        }
        super.onPostExecute(taskResult);
    }

    @Override
    protected final void onPreExecute() {
        showProgress(UiConstants.PROGRESS_TEXT);
        super.onPreExecute();
    }
}
