/*
 * Dismiss listener for CardSubmitClickListener error dialogs. Once the dialog closes it shows the
 * keyboard for the field that failed. With a null field, as for the agreement check, it does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.unionpay.uppay.view.CardPayFormView;

final class FocusOnErrorDismissListener
  implements DialogInterface.OnDismissListener
{
  final CardSubmitClickListener outer;
  final EditText errorField;

  FocusOnErrorDismissListener(CardSubmitClickListener outer, EditText errorField)
  {
    this.outer = outer;
    this.errorField = errorField;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    if (this.errorField != null)
      CardPayFormView.showKeyboardFor(this.outer.owner, this.errorField);
  }
}
