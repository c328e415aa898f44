// Stand-in for the downloader library (not served on Maven Central): told on the main thread
// when a download has been written to its file or has failed.
package download;

public interface DownloadCallback {
    void onReady();

    void onError(DownloadError error);
}
