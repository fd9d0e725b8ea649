package ui.viewtree

/**
 * Depth-first iterator: after returning an element it descends into the
 * iterator produced by [expand] for that element, if it has any items.
 */
class RecursiveIterator<T>(
    private var current: Iterator<T>,
    private val expand: (T) -> Iterator<T>?
) : Iterator<T> {
    private val stack = ArrayList<Iterator<T>>()

    /**
     * Only the current level is checked; next() keeps this correct by unwinding exhausted parents
     * beforehand.
     */
    override fun hasNext() = current.hasNext()
    override fun next(): T {
        val expanded = current.next()
        val subIterator = expand(expanded)
        when {
            // Empty sub-iterators are not pushed, so the stack never holds a level with nothing to
            // descend into.
            subIterator != null && subIterator.hasNext() -> {
                stack += current
                current = subIterator
            }
            else -> {
                // Pops every finished level at once, e.g. after the last leaf of a nested branch,
                // so hasNext() stays accurate.
                while (!current.hasNext() && stack.isNotEmpty()) {
                    current = stack.last()
                    stack.removeLast()
                }
            }
        }
        return expanded
    }
}
