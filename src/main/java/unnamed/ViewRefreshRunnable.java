package unnamed;

/**
 * Posted work that calls the static n.a with the held view.
 */
public final class ViewRefreshRunnable implements Runnable {
    final com.unionpay.uppay.view.n view;

    public ViewRefreshRunnable(com.unionpay.uppay.view.n view) {
        this.view = view;
    }

    @Override
    public final void run() {
        com.unionpay.uppay.view.n.a(view);
    }
}
