/*
 * Reformats the card number field as the user types, putting its non-space characters into groups
 * of four with single spaces between them and keeping the caret beside the same character.
 * beforeTextChanged flags a deletion of one space. onTextChanged then also drops the character
 * before that space, rewrites the whole field and moves the selection. The formatting flag stops
 * the nested onTextChanged call that setText fires from running the formatting again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.uppay.view.CardPayFormView;

public final class CardNumberTextWatcher
  implements TextWatcher
{
  final CardPayFormView owner;
  /**
   * Caret index in the formatted text, written by formatWithSpaces and read right after it
   * returns.
   */
  private int cursorPosition;
  private boolean formatting;
  private boolean pendingSpaceDelete;

  public CardNumberTextWatcher(CardPayFormView owner)
  {
    this.owner = owner;
    this.formatting = true;
    this.pendingSpaceDelete = false;
  }

  // Puts a space before every fourth-plus-one character and records where the cursor belongs.
  private String formatWithSpaces(CharSequence text, int caret)
  {
    int i = 0;
    int j = text.length();
    StringBuffer formatted = new StringBuffer();
    for (int k = 0; k < j; k++)
    {
      char c = text.charAt(k);
      if (c != ' ')
      {
        i++;
        // Example: with digits 12345 the fifth digit makes i=5, and 5&3 is 1, so a space is added
        // before it, giving 1234 5.
        if ((k != 0) && ((i & 0x3) == 1))
          formatted.append(' ');
      }
      if (k == caret)
        this.cursorPosition = formatted.length();
      if (c != ' ')
        formatted.append(c);
    }
    // A caret at the very end is never matched inside the loop, so it is placed after the last
    // character here.
    if (caret == j)
      this.cursorPosition = formatted.length();
    return formatted.toString();
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    // A lone deleted space also removes the character before it.
    if ((count == 1) && (after == 0) && (s.charAt(start) == ' '))
      this.pendingSpaceDelete = true;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (this.formatting)
    {
      CharSequence text = s;
      if (this.pendingSpaceDelete)
      {
        // The space is already gone from s, so the text becomes s up to start-1 joined with the
        // rest from start, and start moves back one.
        text = s.subSequence(0, start - 1);
        if (start < s.length())
          text = text.toString() + s.subSequence(start, s.length());
        start--;
        this.pendingSpaceDelete = false;
      }
      // Cleared before setText so that the re-entrant callback skips formatting and does not
      // recurse.
      this.formatting = false;
      // The caret after the change is start plus the inserted count.
      String str = formatWithSpaces(text, start + count);
      CardPayFormView.getCardNumberField(this.owner).getEditText().setText(str);
      CardPayFormView.getCardNumberField(this.owner).getEditText().setSelection(this.cursorPosition);
      this.formatting = true;
    }
  }
}
