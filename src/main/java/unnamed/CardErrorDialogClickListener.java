/*
 * Confirm handler for the error dialogs built by CardSubmitClickListener: a click only dismisses
 * the dialog it was given.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.widget.AlertDialog2;

final class CardErrorDialogClickListener
  implements View.OnClickListener
{
  final CardSubmitClickListener outer;
  final AlertDialog2 dialog;

  CardErrorDialogClickListener(CardSubmitClickListener outer, AlertDialog2 dialog)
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
