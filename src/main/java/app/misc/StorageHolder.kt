package app.misc

object StorageHolder {
    private val storageLazy = lazy(StorageProvider)

    /**
     * Fetched once on first access and reused by every caller.
     */
    val storage by storageLazy
}
