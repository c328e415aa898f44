// Stand-in for the downloader library (not served on Maven Central): what to fetch (an http(s)
// URL) and where to write it (folder and file name; a name may hold sub-folders).
package download;

public final class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
