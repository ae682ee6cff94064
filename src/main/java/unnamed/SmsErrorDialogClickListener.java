package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class SmsErrorDialogClickListener
  implements View.OnClickListener
{
  final SmsSendClickListener outer;
  final AlertDialog2 dialog;

  SmsErrorDialogClickListener(SmsSendClickListener paramSmsSendClickListener, AlertDialog2 paramAlertDialog2)
  {
    this.outer = paramSmsSendClickListener;
    this.dialog = paramAlertDialog2;
  }

  /**
   * OK only closes the dialog; the dismiss listener refocuses the phone field.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
