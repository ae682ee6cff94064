package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class CardErrorDialogClickListener
  implements View.OnClickListener
{
  final CardSubmitClickListener outer;
  final AlertDialog2 dialog;

  CardErrorDialogClickListener(CardSubmitClickListener paramCardSubmitClickListener, AlertDialog2 paramAlertDialog2)
  {
    this.outer = paramCardSubmitClickListener;
    this.dialog = paramAlertDialog2;
  }

  /**
   * OK only closes the dialog; refocusing the failed field happens in the dismiss listener.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
