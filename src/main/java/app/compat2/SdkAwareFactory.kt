/*
 * Chooses LegacyStrategy when the reflected API level is known and below 24, else ModernStrategy:
 * 23 gives legacy, while 24 or an unknown level gives modern.
 */
package app.compat2

import app.compat.ThrowableCompat
import app.strategy.LegacyStrategy
import app.strategy.ModernStrategy
import app.strategy.Strategy

open class SdkAwareFactory : ThrowableCompat() {
    final override fun createStrategy(): Strategy {
        val sdkInt = SdkIntHolder.sdkInt
        return if (sdkInt != null && sdkInt < 24) LegacyStrategy() else ModernStrategy()
    }

    // SDK_INT read by reflection so this also works off Android (null there)
    object SdkIntHolder {
        /**
         * Evaluated once on first access; any failure, a non-Int value or a value of zero or less
         * becomes null.
         */
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            val value = sdkIntField.get(null)
            (value as? Int)?.takeIf { it > 0 }
        } catch (_: Throwable) {
            null
        }
    }
}
