/*
 * Runnable that, when run, passes its stored index to App.Companion.showToast.
 */
package app.misc;

import com.dorvevik.car.wallpapers.app.App;

public final class AppActionRunnable implements Runnable {
    public final int index;

    public AppActionRunnable(int i) {
        this.index = i;
    }

    @Override
    public final void run() {
        int i = this.index;
        App.Companion.showToast(i);
    }
}
