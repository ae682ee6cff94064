package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class PinErrorDialogClickListener
  implements View.OnClickListener
{
  final PhoneAndPinSubmitListener outer;
  final AlertDialog2 dialog;

  PinErrorDialogClickListener(PhoneAndPinSubmitListener paramPhoneAndPinSubmitListener, AlertDialog2 paramAlertDialog2)
  {
    this.outer = paramPhoneAndPinSubmitListener;
    this.dialog = paramAlertDialog2;
  }

  /**
   * OK only closes the dialog; the dismiss listener then moves focus to the field that failed.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
