/*
 * Handles the SMS request on the card payment form. A trimmed phone number of exactly 11
 * characters starts a SendSmsCodeTask with the number and the form's SMS button. Any other length
 * builds an error dialog whose dismissal refocuses the phone field.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.task.SendSmsCodeTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.view.CardPayFormView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class PhoneNumberClickListener
  implements View.OnClickListener
{
  final CardPayFormView owner;

  public PhoneNumberClickListener(CardPayFormView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    String str = CardPayFormView.getPhoneField(this.owner).getEditText().getText().toString().trim();
    if (str.length() != 11)
    {
      AlertDialog2 dialog = new AlertDialog2(this.owner.context);
      // An empty number opens the keyboard at once and leaves the dialog without a message. A
      // non-empty wrong length gets the invalid-phone text.
      if (str.length() <= 0)
        CardPayFormView.showKeyboardFor(this.owner, CardPayFormView.getPhoneField(this.owner).getEditText());
      else
        dialog.setMessage(com.unionpay.uppay.util.UiConstants.PHONE_INVALID);
      dialog.setConfirmListener(new PhoneErrorDialogClickListener(this, dialog));
      dialog.setOnDismissListener(new PhoneErrorDismissListener(this));
    }
    else
    {
      new SendSmsCodeTask(this.owner.getContext()).execute(
          new TaskResult[] { new TaskResult(str, CardPayFormView.getSmsButton(this.owner)) });
    }
  }
}
