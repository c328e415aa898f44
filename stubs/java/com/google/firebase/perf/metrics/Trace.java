// Stand-in for Firebase Performance (not served on Maven Central): a timed trace, with the fields its proto is built from: f name, m start, n end,
// g counters by name, j sub-traces, i sessions.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Trace {
    public final String f;
    public final Map<String, Counter> g = new LinkedHashMap<>();
    public final List<PerfSession> i = new ArrayList<>();
    public final List<Trace> j = new ArrayList<>();
    public Timer m;
    public Timer n;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        f = name;
    }

    public Map<String, String> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }
}
