/*
 * Converts a performance Trace into its proto message by reading the trace's fields directly and
 * filling a builder. Counters, custom attributes and sessions are copied in. Each subtrace is
 * converted by a new instance recursively, so nested traces become nested messages.
 */
package perf;

import c8.k_2;
import c8.m_2;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TraceMetrics {
  public final Trace trace;

  public TraceMetrics(Trace trace) {
    this.trace = trace;
  }

  /**
   * Builds the proto for this trace with its counters, its subtraces (built recursively), its
   * custom attributes and its non-null sessions.
   */
  public m_2 buildProto() {
    m_2.a_2 builder = m_2.Q();
    builder.r(trace.f);
    builder.p(trace.m.c);
    builder.q(trace.m.d(trace.n));

    for (Counter counter : (Collection<Counter>) trace.g.values()) {
      String name = counter.c;
      // Each count is read once here, so later changes to the counter are not in the proto.
      long count = counter.d.get();
      // rejects a null counter name
      name.getClass();
      builder.n();
      m_2.y(builder.d).put(name, count);
    }

    if (!trace.j.isEmpty()) {
      for (Trace sTrace : (ArrayList<Trace>) trace.j) {
        m_2 traceProto = new TraceMetrics(sTrace).buildProto();
        builder.n();
        m_2.z(builder.d, traceProto);
      }
    }

    Map<String, String> customAttributeMap = trace.getAttributes();
    builder.n();
    m_2.B(builder.d).putAll(customAttributeMap);

    List<PerfSession> sessions;
    // Holding the list's monitor while copying excludes other code synchronized on the same list,
    // and null entries are skipped.
    synchronized (trace.i) {
      ArrayList<PerfSession> perfSessions = new ArrayList<>();
      for (PerfSession session : trace.i) {
        if (session != null) {
          perfSessions.add(session);
        }
      }
      sessions = Collections.unmodifiableList(perfSessions);
    }

    k_2[] sessionsArray = PerfSession.d(sessions);
    // A null array leaves the sessions field unset instead of writing an empty list.
    if (sessionsArray != null) {
      List<k_2> sessionList = Arrays.asList(sessionsArray);
      builder.n();
      m_2.D(builder.d, sessionList);
    }
    return builder.l();
  }
}
