/*
 * Confirms the password entered on the keypad. With fewer than six digits it clears them, hiding
 * the keyboard when none were entered and building a too-short dialog otherwise. With six digits
 * it decrypts each stored digit by position with passwordCipher.decryptPwd, joins them and clears
 * the list. It then starts a BalanceEnquiryTask with the password, or, in the purchase flow,
 * stores the password in the model and starts a PurchaseTask.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.task.BalanceEnquiryTask;
import com.unionpay.uppay.task.PurchaseTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.view.PasswordInputView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class PwdConfirmClickListener
  implements View.OnClickListener
{
  final PasswordInputView owner;

  public PwdConfirmClickListener(PasswordInputView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    PayActivity activity = (PayActivity)this.owner.getContext();
    int i = PasswordInputView.getDigits(this.owner).size();
    if (i < 6)
    {
      AlertDialog2 dialog = new AlertDialog2(activity);
      if (i <= 0)
      {
        this.owner.hideKeyboard();
      }
      else
      {
        dialog.setMessage(com.unionpay.uppay.util.UiConstants.PASSWORD_TOO_SHORT);
        dialog.setConfirmListener(new PwdErrorDialogClickListener(this, dialog));
      }
      PasswordInputView.clearDigits(this.owner);
    }
    else
    {
      StringBuffer password = new StringBuffer();
      // Only six digits are read, and KeypadClickListener never lets the list grow past six.
      for (int j = 0; j < 6; j++)
        password.append(this.owner.model.passwordCipher.decryptPwd(j, PasswordInputView.getDigits(this.owner).get(j)));
      // The list is cleared before any task starts, so the encrypted digits do not stay in the
      // view.
      PasswordInputView.clearDigits(this.owner);
      if (!PasswordInputView.isPurchaseFlow(this.owner))
      {
        new BalanceEnquiryTask(activity).execute(new TaskResult[] { new TaskResult(password.toString()) });
      }
      else
      {
        AppController.getModel(this.owner.getContext()).cardInput.setPassword(password.toString());
        new PurchaseTask(activity).execute(new TaskResult[] { new TaskResult() });
      }
    }
  }
}
