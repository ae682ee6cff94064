/*
 * When a PhoneAndPinSubmitListener error dialog closes, shows the keyboard for the field that
 * failed. The field is set whenever that listener builds a dialog, so it is never null here.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.unionpay.uppay.view.PhoneVerifyView;

final class PinErrorDismissListener
  implements DialogInterface.OnDismissListener
{
  final PhoneAndPinSubmitListener outer;
  final EditText errorField;

  PinErrorDismissListener(PhoneAndPinSubmitListener outer, EditText errorField)
  {
    this.outer = outer;
    this.errorField = errorField;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    PhoneVerifyView.showKeyboardFor(this.outer.owner, this.errorField);
  }
}
