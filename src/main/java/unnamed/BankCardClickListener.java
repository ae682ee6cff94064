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

  public BankCardClickListener(PhoneNumView paramPhoneNumView)
  {
    this.owner = paramPhoneNumView;
  }

  @Override
  public final void onClick(View paramView)
  {
    Activity localActivity = (Activity)this.owner.getContext();
    // The selected index must be valid for bankCards, or get throws.
    int i = PhoneNumView.getSelector(this.owner).getSelectedIndex();
    // Page 20001 must be a PasswordInputView for this cast to succeed.
    PasswordInputView localPasswordInputView = (PasswordInputView)AppController.getModel(localActivity).viewCache.getView(20001);
    AppModel localAppModel = AppController.getModel(localActivity);
    localAppModel.selectedCard = localAppModel.bankCards.get(i);
    localPasswordInputView.clearInput();
    // Non-purchase flow, so confirming the password starts a balance enquiry rather than a
    // purchase.
    localPasswordInputView.setInputEnabled(false);
    localActivity.setContentView(localPasswordInputView);
  }
}
