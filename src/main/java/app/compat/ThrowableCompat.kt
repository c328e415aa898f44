package app.compat

import exception.support.SuppressionHelper

open class ThrowableCompat : SuppressionHelper() {

	// Uses the platform addSuppressed when the SDK level is unknown or at least 19
	final override fun addSuppressed(cause: Throwable, exception: Throwable) {
		val sdkVersion = SdkVersion.sdkInt
		if (sdkVersion == null || sdkVersion >= 19) {
			cause.addSuppressed(exception)
		} else {
			super.addSuppressed(cause, exception)
		}
	}

	/**
	 * Reads SDK_INT by reflection so this also loads off Android. Any failure, a non-Int value or
	 * a value of zero or less leaves sdkInt null.
	 */
	object SdkVersion {
		@JvmField
		val sdkInt: Int? = try {
			Class.forName("android.os.Build\$VERSION").getField("SDK_INT")[null]
		} catch (_: Throwable) {
			null
		}?.let { if (it is Int) it else null }?.takeIf { it > 0 }
	}
}
