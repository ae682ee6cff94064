/*
 * Confirm handler for the error dialogs built by SmsSendClickListener: a click only dismisses the
 * dialog it was given.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class SmsErrorDialogClickListener
  implements View.OnClickListener
{
  final SmsSendClickListener outer;
  final AlertDialog2 dialog;

  SmsErrorDialogClickListener(SmsSendClickListener outer, AlertDialog2 dialog)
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
