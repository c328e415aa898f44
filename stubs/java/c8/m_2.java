// Stand-in for Firebase Performance (not served on Maven Central): the proto of a trace, and its builder a_2 (d is the message it builds).
package c8;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class m_2 {
    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<m_2> subtraces = new ArrayList<>();
    public final Map<String, String> customAttributes = new LinkedHashMap<>();
    public final List<k_2> perfSessions = new ArrayList<>();

    public static a_2 Q() {
        return new a_2();
    }

    public static Map<String, Long> y(m_2 message) {
        return message.counters;
    }

    public static void z(m_2 message, m_2 subtrace) {
        message.subtraces.add(subtrace);
    }

    public static Map<String, String> B(m_2 message) {
        return message.customAttributes;
    }

    public static void D(m_2 message, Iterable<? extends k_2> sessions) {
        for (k_2 session : sessions) message.perfSessions.add(session);
    }

    public static final class a_2 {
        public final m_2 d = new m_2();

        public a_2 r(String name) {
            d.name = name;
            return this;
        }

        public a_2 p(long startUs) {
            d.clientStartTimeUs = startUs;
            return this;
        }

        public a_2 q(long durationUs) {
            d.durationUs = durationUs;
            return this;
        }

        /** Readies the message for a change; this one is always writable. */
        public void n() {}

        public m_2 l() {
            return d;
        }
    }
}
