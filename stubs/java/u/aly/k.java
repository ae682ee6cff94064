// Stand-in for Umeng analytics' session keeper (u.aly.k): analytics is not rebuilt; it records nothing.
package u.aly;

public class k {

    private final Sessions sessions = new Sessions();

    public static Sessions a(k owner) {
        return owner.sessions;
    }

    /** What a(k) hands back: session start, end and report. */
    public static class Sessions {

        public void a() {
        }

        public void b() {
        }

        public void a(p data) {
        }
    }
}
