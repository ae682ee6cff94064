package unnamed;

import android.content.DialogInterface;

import com.unionpay.uppay.view.CardPayFormView;

final class PhoneErrorDismissListener
  implements DialogInterface.OnDismissListener
{
  final PhoneNumberClickListener outer;

  PhoneErrorDismissListener(PhoneNumberClickListener paramPhoneNumberClickListener)
  {
    this.outer = paramPhoneNumberClickListener;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    // Refocuses the phone field however the dialog was closed, since no other field is stored
    // here.
    CardPayFormView.showKeyboardFor(this.outer.owner, CardPayFormView.getPhoneField(this.outer.owner).getEditText());
  }
}
