/*
 * Handles the keys of the on-screen password keypad, branching on the clicked view's id. A digit
 * key encrypts its value with passwordCipher.encryptPwdOnce at its position, adds it to the view's
 * digit list and appends "*" to the display, up to six digits. Id 20 removes the last digit and
 * mask character and restores the grey hint once the list is empty. Id 10, or a digit past the
 * sixth, shows the input-full hint. The mask text must stay as long as the digit list.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.unionpay.uppay.view.PasswordInputView;

public final class KeypadClickListener
  implements View.OnClickListener
{
  final PasswordInputView owner;

  public KeypadClickListener(PasswordInputView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    int i = view.getId();
    int j = PasswordInputView.getDigits(this.owner).size();
    if (i == 10)
    {
      PasswordInputView.showInputFullHint(this.owner);
    }
    else if (i == 20)
    {
      // Delete key: drop the last digit and one mask character.
      if (j > 0)
      {
        PasswordInputView.getDigits(this.owner).remove(j - 1);
        String mask = PasswordInputView.getDisplayField(this.owner).getEditText().getText().toString();
        // The mask is cut using the digit count, so three digits "***" become "**".
        String shortMask = mask.substring(0, j - 1);
        PasswordInputView.getDisplayField(this.owner).getEditText().setText(shortMask);
        PasswordInputView.getDisplayField(this.owner).getEditText().setSelection(shortMask.length());
        PasswordInputView.getDisplayField(this.owner).getEditText().setTextColor(Color.rgb(0, 0, 0));
      }
      if (PasswordInputView.getDigits(this.owner).size() == 0)
      {
        PasswordInputView.getDisplayField(this.owner).getEditText().setText(com.unionpay.uppay.util.UiConstants.PASSWORD_HINT);
        PasswordInputView.getDisplayField(this.owner).getEditText().setSelection(com.unionpay.uppay.util.UiConstants.PASSWORD_HINT.length());
        PasswordInputView.getDisplayField(this.owner).getEditText().setTextColor(Color.rgb(121, 121, 121));
      }
    }
    else if (j >= 6)
    {
      PasswordInputView.showInputFullHint(this.owner);
    }
    else
    {
      // j is the zero-based position of the new digit, 0 to 5 here.
      String encrypted = this.owner.model.passwordCipher.encryptPwdOnce(j, i);
      PasswordInputView.getDigits(this.owner).add(encrypted);
      String newMask;
      // With no digits the field holds the hint text, so the hint is replaced rather than appended
      // to.
      if (j == 0)
        newMask = "*";
      else
        newMask = PasswordInputView.getDisplayField(this.owner).getEditText().getText().toString() + "*";
      PasswordInputView.getDisplayField(this.owner).getEditText().setText(newMask);
      PasswordInputView.getDisplayField(this.owner).getEditText().setSelection(newMask.length());
      PasswordInputView.getDisplayField(this.owner).getEditText().setTextColor(Color.rgb(0, 0, 0));
    }
  }
}
