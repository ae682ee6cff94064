package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.PhoneVerifyView;

public final class PhoneVerifyBackRunnable
  implements Runnable
{
  final PhoneVerifyView owner;
  final PayActivity activity;

  public PhoneVerifyBackRunnable(PhoneVerifyView paramPhoneVerifyView, PayActivity paramPayActivity)
  {
    this.owner = paramPhoneVerifyView;
    this.activity = paramPayActivity;
  }

  @Override
  public final void run()
  {
    // Always shows page 20004 regardless of page state, like CardFormBackRunnable.
    View localView = this.owner.model.viewCache.getView(20004);
    this.activity.setContentView(localView);
  }
}
