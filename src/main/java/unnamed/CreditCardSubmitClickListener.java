/*
 * Click handler that validates a credit card view's trimmed CVN and expiry before a purchase
 * starts. A CVN under three characters blocks submission. If that CVN is non-empty, an error
 * dialog is prepared that refocuses the CVN field when dismissed; if it is empty, the field is
 * focused at once. A non-empty expiry that fails the month check prepares an error dialog with
 * nothing to refocus. Valid input is written to the shared card model, a purchase task runs and
 * the fields are cleared.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.task.PurchaseTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.UiConstants;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class CreditCardSubmitClickListener implements View.OnClickListener {
    final CreditCardView view;

    public CreditCardSubmitClickListener(CreditCardView view) {
        this.view = view;
    }

    public final void onClick(View clicked) {
        String cvn = CreditCardView.getCvnInput(this.view).getEditText().getText().toString().trim();
        String expiry = CreditCardView.getExpiryInput(this.view).getEditText().getText().toString().trim();
        PayActivity activity = (PayActivity)this.view.getContext();
        EditText focusTarget = null;
        String errorMessage = null;
        // Expiry is checked only once the CVN has three or more characters. An empty expiry is not
        // an error and is submitted empty.
        if (cvn.length() < 3) {
            if (cvn.length() > 0) {
                errorMessage = UiConstants.cvnErrorMessage;
            }

            focusTarget = CreditCardView.getCvnInput(this.view).getEditText();
        } else if (!CreditCardView.isValidExpiryMonth(expiry) && expiry.length() > 0) {
            errorMessage = UiConstants.expiryErrorMessage;
        }

        if (errorMessage != null) {
            AlertDialog2 dialog = new AlertDialog2(activity);
            dialog.setMessage(errorMessage);
            dialog.setConfirmListener(new DialogDismissClickListener(this, dialog));
            dialog.setOnDismissListener(new TextFocusDismissListener(this, focusTarget));
        } else if (focusTarget != null) {
            CreditCardView.focusInput(this.view, focusTarget);
        } else {
            AppModel appModel = AppController.getModel(this.view.getContext());
            appModel.cardInput.setCvn2(cvn);
            appModel.cardInput.setExpireDate(expiry);
            new PurchaseTask(activity).execute(new TaskResult[]{new TaskResult()});
            this.view.clearInputs();
        }

    }
}
