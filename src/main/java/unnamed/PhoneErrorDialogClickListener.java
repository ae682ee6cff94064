/*
 * Confirm handler for the error dialogs built by PhoneNumberClickListener: a click only dismisses
 * the dialog passed in at construction.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class PhoneErrorDialogClickListener
  implements View.OnClickListener
{
  final PhoneNumberClickListener outer;
  final AlertDialog2 dialog;

  PhoneErrorDialogClickListener(PhoneNumberClickListener outer, AlertDialog2 dialog)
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
