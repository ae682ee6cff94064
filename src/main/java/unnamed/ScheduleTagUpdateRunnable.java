package unnamed;

class ScheduleTagUpdateRunnable implements Runnable {
    final FragmentStateController owner;
    final String tag;
    final int flag;

    /**
     * The parameter named index is stored as flag, not as an index.
     */
    ScheduleTagUpdateRunnable(FragmentStateController owner, String str, int index) {
        this.owner = owner;
        this.tag = str;
        this.flag = index;
    }

    @Override
    public void run() {
        // Index stays -1, so only the tag and flag are given.
        this.owner.update(this.owner.host.handler, this.tag, -1, this.flag);
    }
}
