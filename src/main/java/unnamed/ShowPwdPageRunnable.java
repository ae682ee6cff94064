/*
 * Chooses the next page for a PayActivity and sets it as the content view. With a bank card on
 * file it shows cached view 20004 in the purchase flow and 20003 otherwise. Without one it makes
 * the same choice as ChooseViewRunnable: the card form, view 20010 or view 20004.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.view.PasswordInputView;

public final class ShowPwdPageRunnable
  implements Runnable
{
  final PasswordInputView owner;
  final PayActivity activity;

  public ShowPwdPageRunnable(PasswordInputView owner, PayActivity activity)
  {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    AppModel model = AppController.getModel(this.activity);
    View view;
    if ((model.pageState.hasBankCard) && (PasswordInputView.isPurchaseFlow(this.owner)))
      view = model.viewCache.getView(20004);
    else if ((model.pageState.hasBankCard) && (!PasswordInputView.isPurchaseFlow(this.owner)))
      view = model.viewCache.getView(20003);
    else if (model.pageState.showMainPage)
      view = model.viewCache.getCardPayFormView(this.activity);
    else if (model.pageState.showAltPage)
      view = model.viewCache.getView(20010);
    else
      view = model.viewCache.getView(20004);
    this.activity.setContentView(view);
  }
}
