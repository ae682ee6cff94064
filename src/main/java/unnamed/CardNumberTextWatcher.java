package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.uppay.view.CardPayFormView;

public final class CardNumberTextWatcher
  implements TextWatcher
{
  final CardPayFormView owner;
  private int cursorPosition;
  /**
   * Cleared while this watcher rewrites the field, so change callbacks raised by its own setText
   * are not formatted again.
   */
  private boolean formatting;
  private boolean pendingSpaceDelete;

  public CardNumberTextWatcher(CardPayFormView paramCardPayFormView)
  {
    this.owner = paramCardPayFormView;
    this.formatting = true;
    this.pendingSpaceDelete = false;
  }

  // Puts a space before every fourth-plus-one character and records where the cursor belongs.
  private String formatWithSpaces(CharSequence paramCharSequence, int paramInt)
  {
    int i = 0;
    int j = paramCharSequence.length();
    StringBuffer localStringBuffer = new StringBuffer();
    for (int k = 0; k < j; k++)
    {
      char c = paramCharSequence.charAt(k);
      if (c != ' ')
      {
        i++;
        if ((k != 0) && ((i & 0x3) == 1))
          localStringBuffer.append(' ');
      }
      // The cursor index counts any space just inserted before character k: "12345" with the
      // cursor at 4 gives "1234 5" and cursor 5.
      if (k == paramInt)
        this.cursorPosition = localStringBuffer.length();
      if (c != ' ')
        localStringBuffer.append(c);
    }
    if (paramInt == j)
      this.cursorPosition = localStringBuffer.length();
    return localStringBuffer.toString();
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // A lone deleted space also removes the character before it.
    if ((paramInt2 == 1) && (paramInt3 == 0) && (paramCharSequence.charAt(paramInt1) == ' '))
      this.pendingSpaceDelete = true;
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.formatting)
    {
      CharSequence localObject = paramCharSequence;
      if (this.pendingSpaceDelete)
      {
        // Drops the character before the deleted space too, then moves the cursor back one; "1234
        // 5" losing its space becomes "1245".
        localObject = paramCharSequence.subSequence(0, paramInt1 - 1);
        if (paramInt1 < paramCharSequence.length())
          localObject = localObject.toString() + paramCharSequence.subSequence(paramInt1, paramCharSequence.length());
        paramInt1--;
        this.pendingSpaceDelete = false;
      }
      this.formatting = false;
      // paramInt1 + paramInt3 is the caret after the change: start plus inserted count.
      String str = formatWithSpaces(localObject, paramInt1 + paramInt3);
      CardPayFormView.getCardNumberField(this.owner).getEditText().setText(str);
      CardPayFormView.getCardNumberField(this.owner).getEditText().setSelection(this.cursorPosition);
      this.formatting = true;
    }
  }
}
