package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class PwdErrorDialogClickListener
  implements View.OnClickListener
{
  final PwdConfirmClickListener outer;
  final AlertDialog2 dialog;

  PwdErrorDialogClickListener(PwdConfirmClickListener paramPwdConfirmClickListener, AlertDialog2 paramAlertDialog2)
  {
    this.outer = paramPwdConfirmClickListener;
    this.dialog = paramAlertDialog2;
  }

  /**
   * Closing the too-short message also hides the keyboard; the entries were already cleared.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    this.outer.owner.hideKeyboard();
  }
}
