// Stand-in for Firebase Performance (not served on Maven Central): its logger.
package u7;

import android.util.Log;

public final class a_2 {
    public void a(String message) {
        Log.d("FirebasePerformance", message);
    }
}
