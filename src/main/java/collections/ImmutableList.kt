/*
 * Read-only list interface with a private view class that exposes a window of another
 * ImmutableList without copying it; nested subLists map their indexes back onto the original
 * source.
 */
package collections

import auth.ZoomAuthManager

/**
 * A read-only [List].
 */
interface ImmutableList<out E> :
    List<E>,
    Collection<E> {

    private class SubList<E>(
        val source: ImmutableList<E>,
        val fromIndex: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ImmutableList<E> {

        override val size: Int

        init {
            ZoomAuthManager.checkRangeIndexes(fromIndex, toIndex, source.size)
            size = toIndex - fromIndex
        }

        override fun get(index: Int): E {
            ZoomAuthManager.checkElementIndex(index, size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            ZoomAuthManager.checkRangeIndexes(fromIndex, toIndex, size)
            // Example: a view at offset 2 given subList(1, 3) becomes a view of the same source
            // over range 3 until 5.
            return SubList(source, fromIndex + this.fromIndex, toIndex + this.fromIndex)
        }
    }
}
