package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.CreditCardView;

public final class ChooseViewRunnable implements Runnable
{
  final CreditCardView owner;
  final PayActivity activity;

  public ChooseViewRunnable(CreditCardView paramCreditCardView, PayActivity paramPayActivity)
  {
    this.owner = paramCreditCardView;
    this.activity = paramPayActivity;
  }

  @Override
  public final void run()
  {
    View localView;
    // The main-page flag wins over the alternate-page flag; when neither is set, page 20004 is
    // shown. Only the main page is built from the activity.
    if (this.owner.model.pageState.showMainPage)
      localView = this.owner.model.viewCache.getCardPayFormView(this.activity);
    else if (this.owner.model.pageState.showAltPage)
      localView = this.owner.model.viewCache.getView(20010);
    else
      localView = this.owner.model.viewCache.getView(20004);
    this.activity.setContentView(localView);
  }
}
