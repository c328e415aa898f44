package exception.support

import app.strategy.LegacyStrategy
import app.strategy.Strategy
import java.lang.reflect.Method

/**
 * Utility class
 * for adding suppressed exceptions to existing ones
 */
open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, nothing is invoked and the exception is left
        // without the suppressed one.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): Strategy {
        return LegacyStrategy()
    }

    /**
    * Stores the method instance
    * which is used for suppressing
    * exceptions
    */
    object SuppressedMethods {
        /**
         * Cached Throwable.addSuppressed method, or null where it is missing.
         */
        @JvmField
        val addSuppressedMethod: Method?

        init {
            var add: Method? = null

            val throwableMethods = Throwable::class.java.methods
            for (m in throwableMethods) {
                // Only the overload taking exactly one Throwable parameter qualifies, and the
                // first match is kept.
                if (m.name == "addSuppressed" && m.parameterTypes.singleOrNull() == Throwable::class.java) {
                    add = m
                    break
                }
            }

            // Looks up getSuppressed as well; the result is not kept.
            for (m in throwableMethods) {
                if (m.name == "getSuppressed") {
                    break
                }
            }

            // The value is fixed once, when the object is first initialised, and reused by every
            // later call.
            addSuppressedMethod = add
        }
    }
}
