/*
 * Checks the phone verification form. When it passes, it stores the phone number and SMS code in
 * the shared model and starts a VerifySmsCodeTask with a TaskResult holding true. Both inputs are
 * trimmed first, and the phone must have at least 11 characters and the code at least 6, checked
 * in that order. A short non-empty value builds an error dialog whose dismissal focuses the bad
 * field. An empty one just opens the keyboard on it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.task.VerifySmsCodeTask;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.view.PhoneVerifyView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class PhoneAndPinSubmitListener
  implements View.OnClickListener
{
  final PhoneVerifyView owner;

  public PhoneAndPinSubmitListener(PhoneVerifyView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    EditText errorField = null;
    String phone = PhoneVerifyView.getPhoneField(this.owner).getEditText().getText().toString().trim();
    String code = PhoneVerifyView.getSecurityCodeField(this.owner).getEditText().getText().toString().trim();
    String message = null;
    // Only a minimum length is checked, so a 12-character number passes.
    if (phone.length() < 11)
    {
      if (phone.length() > 0)
        message = com.unionpay.uppay.util.UiConstants.PHONE_INVALID;
      errorField = PhoneVerifyView.getPhoneField(this.owner).getEditText();
    }
    else if (code.length() < 6)
    {
      if (code.length() > 0)
        message = com.unionpay.uppay.util.UiConstants.CODE_INVALID;
      errorField = PhoneVerifyView.getSecurityCodeField(this.owner).getEditText();
    }
    if (message != null)
    {
      AlertDialog2 dialog = new AlertDialog2(this.owner.context);
      dialog.setMessage(message);
      dialog.setConfirmListener(new PinErrorDialogClickListener(this, dialog));
      dialog.setOnDismissListener(new PinErrorDismissListener(this, errorField));
    }
    else if (errorField != null)
    {
      PhoneVerifyView.showKeyboardFor(this.owner, errorField);
    }
    else
    {
      AppModel model = AppController.getModel(this.owner.context);
      model.cardInput.setPhoneNumber(phone);
      model.cardInput.setMsgVerfiyCode(code);
      new VerifySmsCodeTask(this.owner.context).execute(new TaskResult[] { new TaskResult(new Boolean(true)) });
    }
  }
}
