// Stand-in for Firebase Performance (not served on Maven Central): the transport that logs metrics; c(metric, state) logs one.
package a8;

import java.util.ArrayList;
import java.util.List;

public final class d {
    public static final u7.a_2 t = new u7.a_2();
    public final List<Object> logged = new ArrayList<>();

    public void c(Object metric, Object appState) {
        logged.add(metric);
        t.a("Logging " + metric + " in " + appState);
    }
}
