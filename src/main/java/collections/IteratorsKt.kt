package collections

/**
 * Returns an iterator over the elements of this object.
 */
internal fun <T: Any> IndexedCollection<T>.iterator(): Iterator<T> {
    return object : Iterator<T> {
        private var index = 0
        override fun hasNext(): Boolean {
            return index < size
        }
        override fun next(): T {
            // Post-increment reads the current index first, then moves on by one.
            return get(index++)
        }
    }
}
