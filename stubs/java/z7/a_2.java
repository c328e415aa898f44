// Stand-in for Firebase Performance (not served on Maven Central): the memory gauge collector; a holds its readings, b(timer) takes one.
package z7;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import c8.e_2;

public final class a_2 {
    public final Queue<e_2> a = new ConcurrentLinkedQueue<>();

    public e_2 b(Timer timer) {
        Runtime runtime = Runtime.getRuntime();
        return new e_2(timer.c, (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024));
    }
}
