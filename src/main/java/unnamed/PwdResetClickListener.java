/*
 * Click handler on the password view that hands the click entirely to the view's reset method.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.view.PasswordInputView;

public final class PwdResetClickListener
  implements View.OnClickListener
{
  final PasswordInputView owner;

  public PwdResetClickListener(PasswordInputView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.reset();
  }
}
