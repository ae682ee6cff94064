/*
 * Requests an SMS code from the phone verification view. A trimmed phone number of exactly 11
 * characters starts a SendSmsCodeTask with the number and the view's SMS button. Otherwise it
 * builds an error dialog, with the empty-phone text for a blank number and the invalid text for
 * other lengths, and its dismissal refocuses the phone field.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.task.SendSmsCodeTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.view.PhoneVerifyView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class SmsSendClickListener
  implements View.OnClickListener
{
  final PhoneVerifyView owner;

  public SmsSendClickListener(PhoneVerifyView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    String str = PhoneVerifyView.getPhoneField(this.owner).getEditText().getText().toString().trim();
    // The context must be a PayActivity or this cast throws, even when the number is valid.
    PayActivity activity = (PayActivity)this.owner.getContext();
    if (str.length() != 11)
    {
      AlertDialog2 dialog = new AlertDialog2(activity);
      if (str.length() <= 0)
        dialog.setMessage(com.unionpay.uppay.util.UiConstants.PHONE_EMPTY);
      else
        dialog.setMessage(com.unionpay.uppay.util.UiConstants.PHONE_INVALID);
      dialog.setConfirmListener(new SmsErrorDialogClickListener(this, dialog));
      dialog.setOnDismissListener(new SmsErrorDismissListener(this));
    }
    else
    {
      new SendSmsCodeTask(this.owner.context).execute(
          new TaskResult[] { new TaskResult(str, PhoneVerifyView.getSmsButton(this.owner)) });
    }
  }
}
