/*
 * Its a() calls the no-argument a() on what k.a(owner) returns, and does nothing more.
 */
package unnamed;

public class SessionStartTask extends com.umeng.analytics.e {
    final u.aly.k owner;
    public SessionStartTask(u.aly.k owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        u.aly.k.a(this.owner).a();
    }
}
