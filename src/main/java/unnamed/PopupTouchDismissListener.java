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

  public PopupTouchDismissListener(CreditCardView owner, PopupWindow popupWindow)
  {
    this.owner = owner;
    this.popupWindow = popupWindow;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    boolean bool = true;
    // The release dismisses the popup and is consumed; every other event returns false and
    // passes on.
    if (event.getAction() == MotionEvent.ACTION_UP)
      this.popupWindow.dismiss();
    else
      bool = false;
    return bool;
  }
}
