/*
 * Runs one of several unrelated tasks on a thread, chosen by the kind code given at construction.
 * The tasks are: logging and rethrowing a fragment strict-mode violation, forwarding to static
 * methods of a_2 or n_2.a_2, handing a result to a one-shot provider, recording a metric derived
 * from a timer, and passing an event's two fields to a target. run() casts payload and extra to
 * whatever types the kind expects, so a pair that does not match its kind fails with
 * ClassCastException.
 */
package app.dispatch;

import android.util.Log;

import androidx.fragment.app.strictmode.Violation;

import com.applovin.exoplayer2.m.n_2;
import com.google.firebase.perf.util.Timer;

import o6.t_2;

public final class DispatchRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DispatchRunnable(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = (String) this.payload;
                Violation violation = (Violation) this.extra;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                // Rethrowing after logging lets the violation propagate as an uncaught exception
                // out of run(), so it reaches the thread running this task.
                throw violation;
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) this.payload,
                        (com.applovin.exoplayer2.c.e_2) this.extra);
                return;
            case 2:
                // Here extra holds the a_2 and payload holds the String, the reverse of kinds 1
                // and 3; the second constructor fills the fields in this order.
                com.applovin.exoplayer2.b.g_2.a_2.g((com.applovin.exoplayer2.b.g_2.a_2) this.extra, (String) this.payload);
                return;
            case 3:
                com.applovin.exoplayer2.b.g_2.a_2.j((com.applovin.exoplayer2.b.g_2.a_2) this.payload, (Exception) this.extra);
                return;
            case 4:
                n_2.a_2.e((n_2.a_2) this.payload, (com.applovin.exoplayer2.c.e_2) this.extra);
                return;
            case 5:
                t_2 provider = (t_2) this.payload;
                k7.b_2 result = (k7.b_2) this.extra;
                // Any value of b other than t_2.d means a result is already stored, so a second
                // delivery fails here before any state changes.
                if (provider.b != t_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                k7.a_2.a_3 pending;
                // Taking the pending callback, clearing it and storing the result under one lock
                // keeps the three changes together for other threads locking the same provider.
                synchronized (provider) {
                    pending = provider.a;
                    provider.a = null;
                    provider.b = result;
                }
                // The callback is invoked after the lock is released, so it runs without holding
                // the provider's monitor.
                pending.e(result);
                return;
            case 6:
                z7.a_2 collector = (z7.a_2) this.payload;
                Timer timer = (Timer) this.extra;
                c8.e_2 metric = collector.b(timer);
                // A null from b(timer) means there is nothing to record, so the list is left
                // unchanged.
                if (metric != null) {
                    collector.a.add(metric);
                }
                return;
            // Every kind outside 0 to 6 lands here, not just 7.
            default:
                a8.d target = (a8.d) this.payload;
                a8.b_2 event = (a8.b_2) this.extra;
                // Fails with NullPointerException on a null target before the event is read.
                target.getClass();
                target.c(event.a, event.b);
                return;
        }
    }

    /**
     * Fixes kind to 2, matching the field order that case 2 in run() expects.
     */
    public DispatchRunnable(com.applovin.exoplayer2.b.g_2.a_2 extra, String payload) {
        kind = 2;
        this.extra = extra;
        this.payload = payload;
    }
}
