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

  public ShowPwdPageRunnable(PasswordInputView paramPasswordInputView, PayActivity paramPayActivity)
  {
    this.owner = paramPasswordInputView;
    this.activity = paramPayActivity;
  }

  @Override
  public final void run()
  {
    AppModel localAppModel = AppController.getModel(this.activity);
    View localView;
    // Having a bank card comes first: purchase flow shows 20004, otherwise 20003. Without one the
    // choice matches ChooseViewRunnable: main page, alternate page, then 20004.
    if ((localAppModel.pageState.hasBankCard) && (PasswordInputView.isPurchaseFlow(this.owner)))
      localView = localAppModel.viewCache.getView(20004);
    else if ((localAppModel.pageState.hasBankCard) && (!PasswordInputView.isPurchaseFlow(this.owner)))
      localView = localAppModel.viewCache.getView(20003);
    else if (localAppModel.pageState.showMainPage)
      localView = localAppModel.viewCache.getCardPayFormView(this.activity);
    else if (localAppModel.pageState.showAltPage)
      localView = localAppModel.viewCache.getView(20010);
    else
      localView = localAppModel.viewCache.getView(20004);
    this.activity.setContentView(localView);
  }
}
