package unnamed;

class ReloadRunnable implements Runnable {
    final FragmentStateController owner;
    ReloadRunnable(FragmentStateController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Defers owner.reload() until the runnable runs, not construction.
        this.owner.reload();
    }
}
