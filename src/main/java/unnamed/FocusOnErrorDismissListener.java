package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.unionpay.uppay.view.CardPayFormView;

final class FocusOnErrorDismissListener
  implements DialogInterface.OnDismissListener
{
  final CardSubmitClickListener outer;
  final EditText errorField;

  FocusOnErrorDismissListener(CardSubmitClickListener paramCardSubmitClickListener, EditText paramEditText)
  {
    this.outer = paramCardSubmitClickListener;
    this.errorField = paramEditText;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    // The field is null when only the agreement check failed, so nothing is focused then.
    if (this.errorField != null)
      CardPayFormView.showKeyboardFor(this.outer.owner, this.errorField);
  }
}
