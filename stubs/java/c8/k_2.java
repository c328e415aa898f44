// Stand-in for Firebase Performance (not served on Maven Central): the proto of a session.
package c8;

public final class k_2 {
    public final String sessionId;

    public k_2(String sessionId) {
        this.sessionId = sessionId;
    }
}
