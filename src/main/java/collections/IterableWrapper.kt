package collections

/**
 * Presents any Iterable as a Sequence, taking a new iterator from the source each time.
 */
class IterableWrapper(val source: Iterable<Any>) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = source.iterator()
}
