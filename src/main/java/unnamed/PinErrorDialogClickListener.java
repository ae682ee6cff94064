/*
 * Confirm handler for the error dialogs built by PhoneAndPinSubmitListener: a click only dismisses
 * the dialog it was constructed with.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class PinErrorDialogClickListener
  implements View.OnClickListener
{
  final PhoneAndPinSubmitListener outer;
  final AlertDialog2 dialog;

  PinErrorDialogClickListener(PhoneAndPinSubmitListener outer, AlertDialog2 dialog)
  {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
