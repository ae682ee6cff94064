/*
 * Touch listener on the password view that hides the keyboard when a finger lifts, returning false
 * so the event is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.unionpay.uppay.view.PasswordInputView;

public final class KeypadTouchListener
  implements View.OnTouchListener
{
  final PasswordInputView owner;

  public KeypadTouchListener(PasswordInputView owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP)
      this.owner.hideKeyboard();
    return false;
  }
}
