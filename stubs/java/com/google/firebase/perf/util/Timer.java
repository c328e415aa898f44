// Stand-in for Firebase Performance (not served on Maven Central): a point in time, in microseconds.
package com.google.firebase.perf.util;

public final class Timer {
    /** Microseconds since the epoch. */
    public final long c;

    public Timer() {
        c = System.currentTimeMillis() * 1000L;
    }

    public Timer(long micros) {
        c = micros;
    }

    /** Microseconds from this time to the given later one. */
    public long d(Timer end) {
        return end.c - c;
    }
}
