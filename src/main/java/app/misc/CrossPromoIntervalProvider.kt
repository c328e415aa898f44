/*
 * Reads the remote cross_promo_interval value, narrowed from Long to Int.
 */
package app.misc

object CrossPromoIntervalProvider : () -> Int {
    override fun invoke(): Int = StorageHolder.storage.getLong("cross_promo_interval").toInt()
}
