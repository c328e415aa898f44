/*
 * Loads the wallpaper catalog once a task completes. If the task failed or the file is missing, it
 * parses the bundled app_files.json asset. Otherwise it reads the file through
 * WallpaperCatalog.loadCatalog, which receives the callback directly. When that read ends early
 * with EOFException, the file is deleted and the asset is used instead. In the asset path the
 * parsed list is stored in WallpaperCatalog.wallpapers before the callback is told.
 */
package app.misc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dorvevik.car.wallpapers.app.App;
import com.dorvevik.car.wallpapers.app.activity.SplashActivity;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class AppFileLoader implements OnCompleteListener {
    public final File file;
    public final WallpaperCatalog.WallpaperListCallback listener;

    public AppFileLoader(File file, SplashActivity.CatalogCallback wallpaperListCallback) {
        this.file = file;
        this.listener = wallpaperListCallback;
    }

    @Override
    public void onComplete(Task task) {
        try {
            File file = this.file;
            WallpaperCatalog.WallpaperListCallback wallpaperListCallback = this.listener;
            // Either failure sends the load to the asset bundled with the app, so a result can be
            // produced even without the file.
            if (!task.isSuccessful() || !file.exists()) {
                InputStream open = App.Companion.getInstance().getAssets().open("app_files.json");
                List catalog;
                try (InputStreamReader reader = new InputStreamReader(open)) {
                    catalog = WallpaperCatalog.parseCatalog(reader);
                }
                WallpaperCatalog.wallpapers = catalog;
                // When parsing yields null, the static field is still set to null but the callback
                // is never called.
                if (catalog != null) {
                    wallpaperListCallback.onLoaded(catalog);
                }
            } else {
                try {
                    // Lets the compiler accept the EOFException catch below.
                    if (false) {
                        throw (EOFException) null;
                    }
                    WallpaperCatalog.loadCatalog(file, wallpaperListCallback);
                } catch (EOFException e) {
                    // After deletion, later completions take the asset branch through the file
                    // check unless the file is written again.
                    file.delete();
                    InputStream open2 = App.Companion.getInstance().getAssets().open("app_files.json");
                    List catalog2;
                    try (InputStreamReader reader = new InputStreamReader(open2)) {
                        catalog2 = WallpaperCatalog.parseCatalog(reader);
                    }
                    WallpaperCatalog.wallpapers = catalog2;
                    if (catalog2 != null) {
                        wallpaperListCallback.onLoaded(catalog2);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any exception, checked or not, leaves onComplete unchanged, even though the
            // interface method declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as IOException from the assets, without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the unchecked cast is erased at
        // run time, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
