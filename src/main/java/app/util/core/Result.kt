package app.util.core

import java.io.Serializable

/**
 * Outcome holder; a failed outcome is represented by [Failure].
 */
class Result<out T> : Serializable {
    /**
     * A failure encapsulating a [Throwable] exception.
     */
    class Failure(
        val exception: Throwable
    ) : Serializable {

        /**
         * Equality depends on the exception's own equals, which is usually identity.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    /**
     * Accepts any value. Anything that is not a Failure, including null, yields null.
     */
    companion object {
        /**
         * Returns the encapsulated [Throwable] exception if [result] is a [Failure], or `null` otherwise.
         */
        @JvmStatic
        fun exceptionOrNull(result: Any?): Throwable? =
            when (result) {
                is Failure -> result.exception
                else -> null
            }
    }
}
