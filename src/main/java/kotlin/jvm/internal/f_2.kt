/*
 * Copies a collection into an array by walking its iterator, so a size() that disagrees with the
 * iterator is tolerated. The array grows by about half when more elements appear and is trimmed
 * when fewer do. The second overload fills the caller's array when it fits.
 */
package kotlin.jvm.internal

internal object f_2 {
    @JvmField
    val EMPTY: Array<Any?> = arrayOfNulls<Any>(size = 0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            return EMPTY
        }
        var array = arrayOfNulls<Any>(size = size)
        var i = 0
        while (true) {
            array[i] = iterator.next()

            if (i + 1 >= array.size) {
                if (iterator.hasNext().not()) {
                    return array
                }
                // For example, a full array of 10 grows to (3 * 10 + 1) >>> 1 = 15 slots.
                val oldCapacity = i + 1

                // grow by about half of the current capacity
                var newCapacity = (3 * oldCapacity + 1).ushr(1)
                // For very large capacities 3 * oldCapacity + 1 wraps past 32 bits, so the result
                // is not above oldCapacity. The capacity then jumps to Int.MAX_VALUE - 2, and an
                // array already that large fails.
                if (newCapacity <= oldCapacity) {
                    if (oldCapacity >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newCapacity = Int.MAX_VALUE - 2
                }
                array = array.copyOf(newSize = newCapacity)
            }
            else if (iterator.hasNext().not()) {
                // The iterator ran out before size was reached, so the copy keeps only the i + 1
                // elements actually read.
                return array.copyOf(newSize = i + 1)
            }
            i++
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        var array = array
        val size = collection.size
        if (size == 0) {
            // An empty collection returns the caller's array with its first slot nulled.
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        // a new array keeps the component type of the given one
        var array2 = (if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)
        var i = 0
        while (true) {
            array2[i] = iterator.next()
            if (i + 1 >= array2.size) {
                if (iterator.hasNext().not()) {
                    return array2
                }

                val oldCapacity = i + 1
                var newCapacity = (3 * oldCapacity + 1).ushr(1)
                if (newCapacity <= oldCapacity) {
                    if (oldCapacity >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }

                    newCapacity = Int.MAX_VALUE - 2
                }

                array2 = array2.copyOf(newSize = newCapacity)

            }
            else if (iterator.hasNext().not()) {
                // An array allocated here is trimmed to the i + 1 elements read. When the caller's
                // array was filled in place, the slot after the last element is nulled and that
                // same array is returned.
                if (array2 !== array) {
                    return array2.copyOf(newSize = i + 1)
                }
                array[i + 1] = null as Any?

                return array
            }
            i++
        }
    }
}
