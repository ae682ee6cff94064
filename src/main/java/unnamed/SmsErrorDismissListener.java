/*
 * After an SmsSendClickListener error dialog closes, shows the keyboard for the phone verification
 * view's phone field, the only field that listener checks.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.uppay.view.PhoneVerifyView;

final class SmsErrorDismissListener
  implements DialogInterface.OnDismissListener
{
  final SmsSendClickListener outer;

  SmsErrorDismissListener(SmsSendClickListener outer)
  {
    this.outer = outer;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    PhoneVerifyView.showKeyboardFor(this.outer.owner, PhoneVerifyView.getPhoneField(this.outer.owner).getEditText());
  }
}
