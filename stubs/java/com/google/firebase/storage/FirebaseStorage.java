// Stand-in for Firebase Storage (not served on Maven Central): the bucket is a plain HTTP server
// whose base address is the setting -Dstorage.url (default http://localhost:8765/).
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private long maxDownloadRetryTimeMillis = 600000L;

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public long getMaxDownloadRetryTimeMillis() {
        return maxDownloadRetryTimeMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long millis) {
        // The value is only stored here, and nothing retries, unlike the library, which retries
        // for this long.
        maxDownloadRetryTimeMillis = millis;
    }

    public StorageReference getReference() {
        String base = System.getProperty("storage.url", "http://localhost:8765/");
        return new StorageReference(base.endsWith("/") ? base : base + "/");
    }
}
