/*
 * When the help popup closes, resets the CreditCardView help icon's background to model drawable
 * 1022, and does nothing if the view has no help icon.
 */
package unnamed;

import android.widget.PopupWindow;

import com.unionpay.uppay.view.CreditCardView;

public final class HelpPopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final CreditCardView owner;

  public HelpPopupDismissListener(CreditCardView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onDismiss()
  {
    if (CreditCardView.getHelpIcon(this.owner) != null)
    {
      CreditCardView.getHelpIcon(this.owner).setBackgroundDrawable(this.owner.model.drawables.getDrawable(1022));
    }
  }
}
