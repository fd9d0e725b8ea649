/*
 * Walks an array once; reading past the end restores the index and throws NoSuchElementException.
 */
package kotlin.jvm.internal

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T = try {
        array[index++]
    } catch (ex: ArrayIndexOutOfBoundsException) {
        index--
        throw NoSuchElementException(ex.message)
    }
}
