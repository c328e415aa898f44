package iterators

/**
 * Walks an IndexedCollection by position, rereading its size before each step.
 */
class IndexedIterator(val source: IndexedCollection<Any>) : Iterator<Any> {
    var index = 0
    override fun hasNext(): Boolean = index < source.size()
    override fun next(): Any = source.elementAt(index++)
}
