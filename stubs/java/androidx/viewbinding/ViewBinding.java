// Stand-in for androidx.viewbinding (not served on Maven Central): the interface that the
// app's hand-written view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
