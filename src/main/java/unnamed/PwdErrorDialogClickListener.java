/*
 * Confirm handler for the too-short password dialog from PwdConfirmClickListener: it dismisses the
 * dialog, then hides the password view's keyboard.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class PwdErrorDialogClickListener
  implements View.OnClickListener
{
  final PwdConfirmClickListener outer;
  final AlertDialog2 dialog;

  PwdErrorDialogClickListener(PwdConfirmClickListener outer, AlertDialog2 dialog)
  {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
    this.outer.owner.hideKeyboard();
  }
}
