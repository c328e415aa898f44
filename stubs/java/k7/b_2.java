// Stand-in for Firebase components (not served on Maven Central): a provider of a component.
package k7;

public interface b_2 {}
