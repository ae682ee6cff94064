package unnamed;

class ScheduleUpdateRunnable implements Runnable {
    final FragmentStateController owner;
    ScheduleUpdateRunnable(FragmentStateController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Null tag and index -1 mean neither is given; flag is 0.
        this.owner.update(this.owner.host.handler, null, -1, 0);
    }
}
