package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.unionpay.uppay.view.PhoneVerifyView;

final class PinErrorDismissListener
  implements DialogInterface.OnDismissListener
{
  final PhoneAndPinSubmitListener outer;
  final EditText errorField;

  PinErrorDismissListener(PhoneAndPinSubmitListener paramPhoneAndPinSubmitListener, EditText paramEditText)
  {
    this.outer = paramPhoneAndPinSubmitListener;
    this.errorField = paramEditText;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    // A message dialog is only built when a phone or code field failed, so errorField is set here.
    PhoneVerifyView.showKeyboardFor(this.outer.owner, this.errorField);
  }
}
