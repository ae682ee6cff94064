/*
 * Click handler on the card payment form whose only action is to ask the form to hide the soft
 * keyboard.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.view.CardPayFormView;

public final class CardFormCancelClickListener
  implements View.OnClickListener
{
  final CardPayFormView owner;

  public CardFormCancelClickListener(CardPayFormView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.hideKeyboard();
  }
}
