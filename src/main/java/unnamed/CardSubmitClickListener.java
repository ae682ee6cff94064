/*
 * Checks the card payment form on submit, then either reports the first problem or sends the card
 * request. The checks run in this order: card number length 13 to 19 and isValidCardNumber, the
 * phone through isValidPhoneNumber, a security code of at least 6 characters when that field
 * exists, and finally the agreement box. A bad non-empty value builds a dialog whose dismissal
 * focuses that field. An empty one just opens the keyboard on it. Valid input is stored in the
 * form model before a RequestCardInfoTask starts with the card number, spaces removed.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.unionpay.uppay.task.RequestCardInfoTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.view.CardPayFormView;
import com.unionpay.uppay.widget.AlertDialog2;

public final class CardSubmitClickListener
  implements View.OnClickListener
{
  final CardPayFormView owner;

  public CardSubmitClickListener(CardPayFormView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    EditText errorField = null;
    // Spaces are stripped so the length check counts only the other characters, e.g. "1234 5678
    // 9012 3" gives 13.
    String cardNumber = CardPayFormView.getCardNumberField(this.owner).getEditText().getText().toString().replace(" ", "");
    String phone = CardPayFormView.getPhoneField(this.owner).getEditText().getText().toString();
    String code;
    if (CardPayFormView.getSecurityCodeField(this.owner) != null)
      code = CardPayFormView.getSecurityCodeField(this.owner).getEditText().getText().toString();
    else
      code = null;
    String message = null;
    if ((cardNumber.length() > 19) || (cardNumber.length() < 13) || (!CardPayFormView.isValidCardNumber(cardNumber)))
    {
      // An empty field sets no message, only the error field, which leads to the keyboard branch
      // below.
      if (cardNumber.length() > 0)
        message = com.unionpay.uppay.util.UiConstants.CARD_NUMBER_INVALID;
      errorField = CardPayFormView.getCardNumberField(this.owner).getEditText();
    }
    else if (!CardPayFormView.isValidPhoneNumber(phone))
    {
      if (phone.length() > 0)
        message = com.unionpay.uppay.util.UiConstants.PHONE_INVALID;
      errorField = CardPayFormView.getPhoneField(this.owner).getEditText();
    }
    else if ((code != null) && (code.length() < 6))
    {
      if (code.length() > 0)
        message = com.unionpay.uppay.util.UiConstants.CODE_INVALID;
      errorField = CardPayFormView.getSecurityCodeField(this.owner).getEditText();
    }
    else if (!CardPayFormView.getAgreeBox(this.owner).isChecked())
    {
      // No error field is set for this case, so the dismiss listener receives null.
      message = com.unionpay.uppay.util.UiConstants.AGREEMENT_REQUIRED;
    }
    if (message != null)
    {
      AlertDialog2 dialog = new AlertDialog2(this.owner.context);
      dialog.setMessage(message);
      dialog.setConfirmListener(new CardErrorDialogClickListener(this, dialog));
      dialog.setOnDismissListener(new FocusOnErrorDismissListener(this, errorField));
    }
    else if (errorField != null)
    {
      CardPayFormView.showKeyboardFor(this.owner, errorField);
    }
    else
    {
      // The security code is stored only when the form has that field.
      if (CardPayFormView.getSecurityCodeField(this.owner) != null)
        this.owner.model.cardInput.setMsgVerfiyCode(CardPayFormView.getSecurityCodeField(this.owner).getEditText().getText().toString());
      this.owner.model.cardInput.setPhoneNumber(CardPayFormView.getPhoneField(this.owner).getEditText().getText().toString());
      new RequestCardInfoTask(this.owner.context).execute(new TaskResult[] { new TaskResult(cardNumber) });
    }
  }
}
