/*
 * Chooses the page for a PayActivity from the CreditCardView model's page state and sets it as the
 * content view. It picks the card payment form when showMainPage is set, cached view 20010 when
 * showAltPage is set, and cached view 20004 otherwise.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.CreditCardView;

public final class ChooseViewRunnable implements Runnable
{
  final CreditCardView owner;
  final PayActivity activity;

  public ChooseViewRunnable(CreditCardView owner, PayActivity activity)
  {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    View view;
    if (this.owner.model.pageState.showMainPage)
      view = this.owner.model.viewCache.getCardPayFormView(this.activity);
    else if (this.owner.model.pageState.showAltPage)
      view = this.owner.model.viewCache.getView(20010);
    else
      view = this.owner.model.viewCache.getView(20004);
    this.activity.setContentView(view);
  }
}
