/*
 * Handles a click in a PhoneNumView by casting the view's context to PayActivity and calling its
 * goBack method.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.PhoneNumView;

public final class BackClickListener
  implements View.OnClickListener
{
  final PhoneNumView owner;

  public BackClickListener(PhoneNumView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    ((PayActivity)this.owner.getContext()).goBack();
  }
}
