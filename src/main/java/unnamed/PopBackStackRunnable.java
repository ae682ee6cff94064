package unnamed;

import android.support.v4.app.FragmentManagerImpl;

class PopBackStackRunnable implements Runnable {
    final FragmentManagerImpl owner;
    PopBackStackRunnable(FragmentManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Null name and id -1 mean neither is given; flags is 0.
        this.owner.popBackStackState(this.owner.mActivity.mHandler, null, -1, 0);
    }
}
