/*
 * After a PhoneNumberClickListener error dialog closes, shows the keyboard for the card payment
 * form's phone field, the only field that listener checks.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.uppay.view.CardPayFormView;

final class PhoneErrorDismissListener
  implements DialogInterface.OnDismissListener
{
  final PhoneNumberClickListener outer;

  PhoneErrorDismissListener(PhoneNumberClickListener outer)
  {
    this.outer = outer;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    CardPayFormView.showKeyboardFor(this.outer.owner, CardPayFormView.getPhoneField(this.outer.owner).getEditText());
  }
}
