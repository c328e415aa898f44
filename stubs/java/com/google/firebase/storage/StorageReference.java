// Stand-in for Firebase Storage (not served on Maven Central): a path under the storage server,
// fetched over HTTP by the downloader stand-in.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

import download.DownloadCallback;
import download.DownloadError;
import download.DownloadRequest;
import download.Downloader;

public final class StorageReference {
    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    public StorageReference child(String path) {
        // The path is joined as plain text, unlike the library, which normalizes the slashes in a
        // child path.
        return new StorageReference(url + path);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Task getFile(File destination) {
        TaskCompletionSource<File> result = new TaskCompletionSource<>();
        File folder = destination.getAbsoluteFile().getParentFile();
        new Downloader(new DownloadRequest(url, folder.getPath(), destination.getName())).start(new DownloadCallback() {
            @Override
            public void onReady() {
                result.setResult(destination);
            }

            @Override
            public void onError(DownloadError error) {
                result.setException(error);
            }
        });
        return result.getTask();
    }
}
