// Stand-in for Umeng analytics' session data (u.aly.p): analytics is not rebuilt; it holds nothing.
package u.aly;

public class p {
}
