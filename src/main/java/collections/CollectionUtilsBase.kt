package collections

/** Base of the collection helpers. */
open class CollectionUtilsBase
