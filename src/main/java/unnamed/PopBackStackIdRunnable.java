/*
 * Runnable that, when run, pops the owner's back stack to the stored id with the stored flags. It
 * passes no name and the activity's handler.
 */
package unnamed;

import android.support.v4.app.FragmentManagerImpl;

class PopBackStackIdRunnable implements Runnable {
    final FragmentManagerImpl owner;
    final int id;
    final int flags;

    PopBackStackIdRunnable(FragmentManagerImpl owner, int id, int flags) {
        this.owner = owner;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public void run() {
        this.owner.popBackStackState(this.owner.mActivity.mHandler,
                     null,
                     this.id,
                     this.flags);
    }
}
