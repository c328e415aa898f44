/*
 * Both reads are open for subclasses; elementAt throws on an index outside 0 until size().
 */
package iterators

/** A list read by position, as IndexedIterator walks it. */
open class IndexedCollection<T>(private val items: List<T>) {
    open fun size(): Int = items.size

    open fun elementAt(index: Int): T = items[index]
}
