/*
 * Click handler on the phone verification view whose only action is to ask that view to hide the
 * keyboard.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.view.PhoneVerifyView;

public final class PhoneVerifyCancelClickListener
  implements View.OnClickListener
{
  final PhoneVerifyView owner;

  public PhoneVerifyCancelClickListener(PhoneVerifyView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.hideKeyboard();
  }
}
