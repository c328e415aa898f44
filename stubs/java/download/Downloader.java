// Stand-in for the downloader library (not served on Maven Central): fetches the request's URL over
// HTTP on a background thread into its file, then calls back on the main thread.
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {
    private final DownloadRequest request;

    public Downloader(DownloadRequest request) {
        this.request = request;
    }

    /** Starts the download. */
    public void start(DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                fetch();
                main.post(callback::onReady);
            } catch (Exception e) {
                main.post(() -> callback.onError(new DownloadError("Download failed: " + request.url, e)));
            }
        }, "download").start();
    }

    private void fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File file = new File(request.dirPath, request.fileName);
            File partial = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            if (!partial.renameTo(file)) throw new IOException("Cannot write " + file);
        } finally {
            connection.disconnect();
        }
    }
}
