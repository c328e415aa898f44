// Stand-in for Firebase Performance (not served on Maven Central): an event waiting to be logged: a the metric, b the app state.
package a8;

public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
