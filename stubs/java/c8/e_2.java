// Stand-in for Firebase Performance (not served on Maven Central): a memory reading: when, and how many kilobytes were in use.
package c8;

public final class e_2 {
    public final long clientTimeUs;
    public final int usedAppJavaHeapMemoryKb;

    public e_2(long clientTimeUs, int usedAppJavaHeapMemoryKb) {
        this.clientTimeUs = clientTimeUs;
        this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
    }
}
