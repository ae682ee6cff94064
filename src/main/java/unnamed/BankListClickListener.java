/*
 * Handles the bank list control on the card payment form. It hides the soft keyboard from
 * whichever of the card number, phone or security code fields has focus, then starts a
 * LoadBankListTask with an empty TaskResult.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.task.LoadBankListTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.view.CardPayFormView;

public final class BankListClickListener
  implements View.OnClickListener
{
  final CardPayFormView owner;

  public BankListClickListener(CardPayFormView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    // The context must be a PayActivity or this cast throws.
    InputMethodManager imm = (InputMethodManager)((PayActivity)this.owner.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
    // Only the first focused field found is handled, and the keyboard is left alone when none has
    // focus. The security code field can be null, so it is null-checked before its focus is read.
    if (CardPayFormView.getCardNumberField(this.owner).getEditText().isFocused())
      imm.hideSoftInputFromWindow(CardPayFormView.getCardNumberField(this.owner).getEditText().getWindowToken(), 0);
    else if (CardPayFormView.getPhoneField(this.owner).getEditText().isFocused())
      imm.hideSoftInputFromWindow(CardPayFormView.getPhoneField(this.owner).getEditText().getWindowToken(), 0);
    else if ((CardPayFormView.getSecurityCodeField(this.owner) != null) && (CardPayFormView.getSecurityCodeField(this.owner).getEditText().isFocused()))
      imm.hideSoftInputFromWindow(CardPayFormView.getSecurityCodeField(this.owner).getEditText().getWindowToken(), 0);
    // The task starts whether or not any field had focus.
    new LoadBankListTask(this.owner.context).execute(new TaskResult[] { new TaskResult() });
  }
}
