// Stand-in for the player bundled with AppLovin (not served on Maven Central): a decoder's counters.
package com.applovin.exoplayer2.c;

public final class e_2 {
    public int decoderInitCount;
}
