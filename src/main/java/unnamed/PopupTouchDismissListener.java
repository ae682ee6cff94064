package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.unionpay.uppay.view.CreditCardView;

public final class PopupTouchDismissListener
  implements View.OnTouchListener
{
  final CreditCardView owner;
  final PopupWindow popupWindow;

  public PopupTouchDismissListener(CreditCardView paramCreditCardView, PopupWindow paramPopupWindow)
  {
    this.owner = paramCreditCardView;
    this.popupWindow = paramPopupWindow;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool = true;
    // The release dismisses the popup and is consumed; every other event returns false and
    // passes on.
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
      this.popupWindow.dismiss();
    else
      bool = false;
    return bool;
  }
}
