package unnamed;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.PhoneVerifyView;

public final class ShowPinErrorRunnable
  implements Runnable
{
  final PhoneVerifyView owner;
  final PayActivity activity;

  public ShowPinErrorRunnable(PhoneVerifyView paramPhoneVerifyView, PayActivity paramPayActivity)
  {
    this.owner = paramPhoneVerifyView;
    this.activity = paramPayActivity;
  }

  @Override
  public final void run()
  {
    // Always shows page 20004 regardless of page state, like ShowCardErrorRunnable.
    this.activity.setContentView(this.owner.model.viewCache.getView(20004));
  }
}
