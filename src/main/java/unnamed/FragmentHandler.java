package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class FragmentHandler extends Handler
{
  final FragmentActivity activity;

  public FragmentHandler(FragmentActivity paramFragmentActivity)
  {
    this.activity = paramFragmentActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // Codes 1 and 2 are handled here, 1 only while i is true; any other code goes to the base
    // Handler.
    switch (paramMessage.what)
    {
    case 1:
      if (this.activity.i)
        this.activity.a(false);
      break;
    case 2:
      this.activity.onResumeFragments();
      this.activity.e_2.b();
      break;
    default:
      super.handleMessage(paramMessage);
      break;
    }
  }
}
