/*
 * Its a() calls b() on what k.a(owner) returns, and does nothing more.
 */
package unnamed;

public class SessionEndTask extends com.umeng.analytics.e {
    final u.aly.k owner;
    public SessionEndTask(u.aly.k owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        u.aly.k.a(this.owner).b();
    }
}
