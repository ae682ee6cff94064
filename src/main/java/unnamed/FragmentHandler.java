package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class FragmentHandler extends Handler
{
  final FragmentActivity activity;

  public FragmentHandler(FragmentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Both messages are handled here, MSG_REALLY_STOPPED only while mStopped is true; any other
    // code goes to the base Handler.
    switch (msg.what)
    {
    case FragmentActivity.MSG_REALLY_STOPPED:
      if (this.activity.mStopped)
        this.activity.doReallyStop(false);
      break;
    case FragmentActivity.MSG_RESUME_PENDING:
      this.activity.onResumeFragments();
      this.activity.mFragments.execPendingActions();
      break;
    default:
      super.handleMessage(msg);
      break;
    }
  }
}
