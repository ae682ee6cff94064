/*
 * Runnable that swaps the pay activity's content for the view cached under id 20004 in the card
 * form's model. The form and the activity are both fixed when it is built.
 */
package unnamed;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.view.CardPayFormView;

public final class CardFormBackRunnable
  implements Runnable
{
  final CardPayFormView owner;
  final PayActivity activity;

  public CardFormBackRunnable(CardPayFormView owner, PayActivity activity)
  {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Always shows page 20004, without consulting the page-state flags ChooseViewRunnable uses.
    this.activity.setContentView(this.owner.model.viewCache.getView(20004));
  }
}
