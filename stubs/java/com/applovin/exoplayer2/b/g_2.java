// Stand-in for the player bundled with AppLovin (not served on Maven Central): audio renderer events, and a_2, which dispatches them to a listener.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

public interface g_2 {
    void onAudioEnabled(e_2 counters);

    void onAudioDecoderReleased(String decoderName);

    void onAudioSinkError(Exception error);

    final class a_2 {
        public final g_2 listener;

        public a_2(g_2 listener) {
            this.listener = listener;
        }

        public static void b(a_2 dispatcher, e_2 counters) {
            dispatcher.listener.onAudioEnabled(counters);
        }

        public static void g(a_2 dispatcher, String decoderName) {
            dispatcher.listener.onAudioDecoderReleased(decoderName);
        }

        public static void j(a_2 dispatcher, Exception error) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
