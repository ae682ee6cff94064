package unnamed;

import android.support.v4.app.FragmentManagerImpl;

class ExecCommitRunnable implements Runnable {
    final FragmentManagerImpl owner;
    ExecCommitRunnable(FragmentManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Defers owner.execPendingActions() until the runnable runs, not construction.
        this.owner.execPendingActions();
    }
}
