// Stand-in for the downloader library (not served on Maven Central): why a download failed.
package download;

public final class DownloadError extends Exception {
    public DownloadError(String message, Throwable cause) {
        super(message, cause);
    }
}
