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

  public PwdConfirmClickListener(PasswordInputView paramPasswordInputView)
  {
    this.owner = paramPasswordInputView;
  }

  @Override
  public final void onClick(View paramView)
  {
    PayActivity localPayActivity = (PayActivity)this.owner.getContext();
    int i = PasswordInputView.getDigits(this.owner).size();
    // Exactly six entries are needed; none just hides the keyboard, one to five gives a too-short
    // message. Either way the entries are cleared.
    if (i < 6)
    {
      AlertDialog2 localAlertDialog2 = new AlertDialog2(localPayActivity);
      if (i <= 0)
      {
        this.owner.hideKeyboard();
      }
      else
      {
        localAlertDialog2.setMessage(com.unionpay.uppay.util.UiConstants.PASSWORD_TOO_SHORT);
        localAlertDialog2.setConfirmListener(new PwdErrorDialogClickListener(this, localAlertDialog2));
      }
      PasswordInputView.clearDigits(this.owner);
    }
    else
    {
      StringBuffer localStringBuffer = new StringBuffer();
      // Entry j is decrypted with its position j, matching the position KeypadClickListener used
      // to encrypt it.
      for (int j = 0; j < 6; j++)
        localStringBuffer.append(this.owner.model.passwordCipher.decryptPwd(j, PasswordInputView.getDigits(this.owner).get(j)));
      // Entries are cleared before the task starts, so a failed request needs the password typed
      // again.
      PasswordInputView.clearDigits(this.owner);
      TaskResult localTaskResult = new TaskResult(localStringBuffer.toString());
      if (!PasswordInputView.isPurchaseFlow(this.owner))
      {
        new BalanceEnquiryTask(localPayActivity).execute(new TaskResult[] { localTaskResult });
      }
      else
      {
        AppController.getModel(this.owner.getContext()).cardInput.setPassword(localStringBuffer.toString());
        new PurchaseTask(localPayActivity).execute(new TaskResult[] { new TaskResult() });
      }
    }
  }
}
