// Stand-in for the player bundled with AppLovin (not served on Maven Central): video renderer events, and a_2, which dispatches them to a listener.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

public interface n_2 {
    void onVideoEnabled(e_2 counters);

    final class a_2 {
        public final n_2 listener;

        public a_2(n_2 listener) {
            this.listener = listener;
        }

        public static void e(a_2 dispatcher, e_2 counters) {
            dispatcher.listener.onVideoEnabled(counters);
        }
    }
}
