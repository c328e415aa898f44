package collections

import java.util.AbstractCollection

/**
 * Static helper that adds every element of a list to a given collection.
 */
object CollectionUtils : CollectionUtilsBase() {
    @JvmStatic
    fun addAllElements(elements: List<Any>, collection: AbstractCollection<Any>) {
        collection.addAll(elements)
    }
}
