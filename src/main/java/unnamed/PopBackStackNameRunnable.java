/*
 * Deferred back-stack pop by entry name. The name and flags are captured at construction and
 * passed to popBackStackState, with the owner's activity handler, when run.
 */
package unnamed;

import android.support.v4.app.FragmentManagerImpl;

class PopBackStackNameRunnable implements Runnable {
    final FragmentManagerImpl owner;
    final String name;
    final int flags;

    PopBackStackNameRunnable(FragmentManagerImpl owner, String name, int flags) {
        this.owner = owner;
        this.name = name;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Id stays -1, so only the name and flags are given.
        this.owner.popBackStackState(this.owner.mActivity.mHandler, this.name, -1, this.flags);
    }
}
