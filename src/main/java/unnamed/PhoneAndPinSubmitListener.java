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

  public PhoneAndPinSubmitListener(PhoneVerifyView paramPhoneVerifyView)
  {
    this.owner = paramPhoneVerifyView;
  }

  @Override
  public final void onClick(View paramView)
  {
    EditText localEditText = null;
    String str1 = PhoneVerifyView.getPhoneField(this.owner).getEditText().getText().toString().trim();
    String str2 = PhoneVerifyView.getSecurityCodeField(this.owner).getEditText().getText().toString().trim();
    String str3 = null;
    // Phone is checked before code and only the first failure is handled. Only lower bounds apply:
    // 11 or more phone characters and 6 or more code characters pass.
    if (str1.length() < 11)
    {
      // Empty input just gets focus; a partial entry also gets a message.
      if (str1.length() > 0)
        str3 = com.unionpay.uppay.util.UiConstants.PHONE_INVALID;
      localEditText = PhoneVerifyView.getPhoneField(this.owner).getEditText();
    }
    else if (str2.length() < 6)
    {
      if (str2.length() > 0)
        str3 = com.unionpay.uppay.util.UiConstants.CODE_INVALID;
      localEditText = PhoneVerifyView.getSecurityCodeField(this.owner).getEditText();
    }
    if (str3 != null)
    {
      AlertDialog2 localAlertDialog2 = new AlertDialog2(this.owner.context);
      localAlertDialog2.setMessage(str3);
      localAlertDialog2.setConfirmListener(new PinErrorDialogClickListener(this, localAlertDialog2));
      localAlertDialog2.setOnDismissListener(new PinErrorDismissListener(this, localEditText));
    }
    else if (localEditText != null)
    {
      PhoneVerifyView.showKeyboardFor(this.owner, localEditText);
    }
    else
    {
      AppModel localAppModel = AppController.getModel(this.owner.context);
      // Both trimmed values are stored in payInfo before the verification task runs with a true
      // flag.
      localAppModel.cardInput.setPhoneNumber(str1);
      localAppModel.cardInput.setMsgVerfiyCode(str2);
      TaskResult localTaskResult = new TaskResult(new Boolean(true));
      new VerifySmsCodeTask(this.owner.context).execute(new TaskResult[] { localTaskResult });
    }
  }
}
