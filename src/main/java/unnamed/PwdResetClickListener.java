package unnamed;

import android.view.View;

import com.unionpay.uppay.view.PasswordInputView;

public final class PwdResetClickListener
  implements View.OnClickListener
{
  final PasswordInputView owner;

  public PwdResetClickListener(PasswordInputView paramPasswordInputView)
  {
    this.owner = paramPasswordInputView;
  }

  /**
   * What gets reset is decided by PasswordInputView.reset alone.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.owner.reset();
  }
}
