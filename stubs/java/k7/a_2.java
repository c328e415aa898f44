// Stand-in for Firebase components (not served on Maven Central): a component that may come later; a_3 hears when it does.
package k7;

public interface a_2 {
    interface a_3 {
        void e(b_2 provider);
    }
}
