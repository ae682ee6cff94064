package unnamed;

import android.view.View;
import android.widget.EditText;

import com.unionpay.uppay.task.RequestCardInfoTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.view.CardPayFormView;
import com.unionpay.uppay.widget.AlertDialog2;

/**
 * Checks card number, phone, security code, then agreement; only the first failure is handled.
 */
public final class CardSubmitClickListener
  implements View.OnClickListener
{
  final CardPayFormView owner;

  public CardSubmitClickListener(CardPayFormView paramCardPayFormView)
  {
    this.owner = paramCardPayFormView;
  }

  @Override
  public final void onClick(View paramView)
  {
    EditText localEditText = null;
    // Spaces from the number formatter are stripped before the 13 to 19 character check.
    String str1 = CardPayFormView.getCardNumberField(this.owner).getEditText().getText().toString().replace(" ", "");
    String str2 = CardPayFormView.getPhoneField(this.owner).getEditText().getText().toString();
    String str3;
    // The security code field is optional; without it the code check is skipped.
    if (CardPayFormView.getSecurityCodeField(this.owner) != null)
      str3 = CardPayFormView.getSecurityCodeField(this.owner).getEditText().getText().toString();
    else
      str3 = null;
    String str4 = null;
    if ((str1.length() > 19) || (str1.length() < 13) || (!CardPayFormView.isValidCardNumber(str1)))
    {
      // An empty field gets no message, only focus; a filled but invalid one gets an error text.
      if (str1.length() > 0)
        str4 = com.unionpay.uppay.util.UiConstants.CARD_NUMBER_INVALID;
      localEditText = CardPayFormView.getCardNumberField(this.owner).getEditText();
    }
    else if (!CardPayFormView.isValidPhoneNumber(str2))
    {
      if (str2.length() > 0)
        str4 = com.unionpay.uppay.util.UiConstants.PHONE_INVALID;
      localEditText = CardPayFormView.getPhoneField(this.owner).getEditText();
    }
    else if ((str3 != null) && (str3.length() < 6))
    {
      if (str3.length() > 0)
        str4 = com.unionpay.uppay.util.UiConstants.CODE_INVALID;
      localEditText = CardPayFormView.getSecurityCodeField(this.owner).getEditText();
    }
    else if (!CardPayFormView.getAgreeBox(this.owner).isChecked())
    {
      // An unchecked agreement gives a message but no field to focus.
      str4 = com.unionpay.uppay.util.UiConstants.AGREEMENT_REQUIRED;
    }
    if (str4 != null)
    {
      AlertDialog2 localAlertDialog2 = new AlertDialog2(this.owner.context);
      localAlertDialog2.setMessage(str4);
      localAlertDialog2.setConfirmListener(new CardErrorDialogClickListener(this, localAlertDialog2));
      localAlertDialog2.setOnDismissListener(new FocusOnErrorDismissListener(this, localEditText));
    }
    else if (localEditText != null)
    {
      CardPayFormView.showKeyboardFor(this.owner, localEditText);
    }
    else
    {
      // Phone and code go into payInfo; the unformatted card number travels in the task argument.
      if (CardPayFormView.getSecurityCodeField(this.owner) != null)
        this.owner.model.cardInput.setMsgVerfiyCode(CardPayFormView.getSecurityCodeField(this.owner).getEditText().getText().toString());
      this.owner.model.cardInput.setPhoneNumber(CardPayFormView.getPhoneField(this.owner).getEditText().getText().toString());
      TaskResult localTaskResult = new TaskResult(str1);
      new RequestCardInfoTask(this.owner.context).execute(new TaskResult[] { localTaskResult });
    }
  }
}
