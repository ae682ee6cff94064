/*
 * Its a() passes the data given at construction to a(...) on what k.a(owner) returns.
 */
package unnamed;

public class SessionReportTask extends com.umeng.analytics.e {
    final u.aly.k owner;
    private final u.aly.p data;
    public SessionReportTask(u.aly.k owner, u.aly.p data) {
        super();
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void a() {
        u.aly.k.a(this.owner).a(this.data);
    }
}
