package unnamed;

class ScheduleIndexUpdateRunnable implements Runnable {
    final FragmentStateController owner;
    final int index;
    final int flag;

    /**
     * Parameter i becomes index and parameter index becomes flag; callers must pass them in that
     * order.
     */
    ScheduleIndexUpdateRunnable(FragmentStateController owner, int i, int index) {
        this.owner = owner;
        this.index = i;
        this.flag = index;
    }

    @Override
    public void run() {
        this.owner.update(this.owner.host.handler,
                     null,
                     this.index,
                     this.flag);
    }
}
