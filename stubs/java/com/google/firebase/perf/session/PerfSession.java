// Stand-in for Firebase Performance (not served on Maven Central): a session that traces are recorded in.
package com.google.firebase.perf.session;

import java.util.List;

import c8.k_2;

public final class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The sessions as protos, or null when there are none. */
    public static k_2[] d(List<PerfSession> sessions) {
        if (sessions.isEmpty()) return null;
        k_2[] protos = new k_2[sessions.size()];
        for (int index = 0; index < protos.length; index++) protos[index] = new k_2(sessions.get(index).sessionId);
        return protos;
    }
}
