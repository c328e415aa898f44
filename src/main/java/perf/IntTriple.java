/*
 * Mutable holder of three ints, each assignable directly after construction.
 */
package perf;

public final class IntTriple {
  public int first;
  public int second;
  public int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
