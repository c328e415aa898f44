// Stand-in for Firebase components (not served on Maven Central): an optional provider; b is its provider (d until one is set), a the handler waiting for it.
package o6;

import k7.a_2;
import k7.b_2;

public final class t_2 {
    public static final b_2 d = new b_2() {};
    public a_2.a_3 a;
    public b_2 b = d;

    public t_2(a_2.a_3 handler) {
        a = handler;
    }
}
