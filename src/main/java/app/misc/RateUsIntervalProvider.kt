package app.misc

object RateUsIntervalProvider : () -> Int {
    /**
     * Lazy initializer for RatePrompt. The remote long is narrowed to Int.
     */
    override fun invoke(): Int = StorageHolder.storage.getLong("rate_us_interval").toInt()
}
