/*
 * Runnable that pairs a phone-verify view with the pay activity. When run, it shows the view
 * cached under 20004 in the owner's model. Both references are fixed at construction.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.PhoneVerifyView;

public final class PhoneVerifyBackRunnable
  implements Runnable
{
  final PhoneVerifyView owner;
  final PayActivity activity;

  public PhoneVerifyBackRunnable(PhoneVerifyView owner, PayActivity activity)
  {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Always shows page 20004 regardless of page state, like CardFormBackRunnable.
    View view = this.owner.model.viewCache.getView(20004);
    this.activity.setContentView(view);
  }
}
