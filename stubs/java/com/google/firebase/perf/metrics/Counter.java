// Stand-in for Firebase Performance (not served on Maven Central): a named count; c is its name, d its value.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public final class Counter {
    public final String c;
    public final AtomicLong d = new AtomicLong();

    public Counter(String name) {
        c = name;
    }
}
