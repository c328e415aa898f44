package app.util.core

/**
 * A fixed semantic version (1.7.10) with a packed comparison code.
 */
class SemanticVersion : Comparable<SemanticVersion> {

    /**
     * Each component must fit 0..255 so that it occupies exactly one byte of code.
     */
    val major: Int = 1
    val minor: Int = 7
    val patch: Int = 10
    val code: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Example: 1.7.10 gives 65536 + 1792 + 10 = 67338.
        code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Compare this version with another version.
     */
    override fun compareTo(other: SemanticVersion): Int =
        code - other.code

    /**
     * Check if this version is equal to another version.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val v = (other as? SemanticVersion) ?: return false
        return code == v.code
    }

    /**
     * Get the HashCode current version.
     */
    override fun hashCode(): Int =
        code

    /**
     * Return the semantic version as a string.
     */
    override fun toString(): String =
        "$major.$minor.$patch"

    /**
     * Shared instance of this version.
     */
    companion object {

        @JvmField
        val CURRENT = SemanticVersion()
    }
}
