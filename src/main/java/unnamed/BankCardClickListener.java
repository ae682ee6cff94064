/*
 * Handles a click in a PhoneNumView. It stores the card at the selector's chosen index as the
 * shared model's selected card, then shows the cached password view, cleared and with input
 * disabled.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.view.PasswordInputView;
import com.unionpay.uppay.view.PhoneNumView;

public final class BankCardClickListener
  implements View.OnClickListener
{
  final PhoneNumView owner;

  public BankCardClickListener(PhoneNumView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    Activity activity = (Activity)this.owner.getContext();
    int i = PhoneNumView.getSelector(this.owner).getSelectedIndex();
    PasswordInputView passwordInput = (PasswordInputView)AppController.getModel(activity).viewCache.getView(20001);
    AppModel model = AppController.getModel(activity);
    model.selectedCard = model.bankCards.get(i);
    passwordInput.clearInput();
    passwordInput.setInputEnabled(false);
    // The content is swapped only after clearing, so digits from an earlier entry are not shown.
    activity.setContentView(passwordInput);
  }
}
