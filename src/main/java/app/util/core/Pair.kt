package app.util.core

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any
 * purpose.  Pair exhibits value semantics, i.e. two pairs are equal if both
 * components are equal.
 */
class Pair<A, B>(
    val first: A,
    val second: B
) : Serializable {

    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"

    /**
     * Matches any Pair regardless of type arguments. Components are compared with ==, so two null
     * components are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Pair<*, *> &&
                this.first == (other.first) &&
                this.second == (other.second)
    }

    /**
     * A null component hashes as 0, so (null, null) hashes to 0.
     */
    override fun hashCode(): Int {
        return (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
    }
}
