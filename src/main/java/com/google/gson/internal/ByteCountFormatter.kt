/*
 * Groups number helpers used through a companion object. There are binary searches over the sorted
 * prefix of primitive arrays, a decimal byte-count formatter, shared empty arrays, and three
 * separate instances of the class. The searches share one contract: they return the index of a
 * match, or the bitwise inverse of the insertion point when the key is absent.
 */
package com.google.gson.internal

import java.text.StringCharacterIterator
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

/** Holds byte-count formatting and sorted-array search helpers; the chat screens receive an instance. */
class ByteCountFormatter {

    /**
     * Returns a ConcurrentSkipListMap typed as Any, so callers must cast it before use.
     */
    fun newConcurrentSortedMap(): Any = ConcurrentSkipListMap<Any, Any>()

    companion object {
          // Three distinct instances. Each is a separate object, not the same one under three
          // names.
          @JvmField
          val DEFAULT_INSTANCE: ByteCountFormatter = ByteCountFormatter()
          @JvmField
          val SECONDARY_INSTANCE: ByteCountFormatter = ByteCountFormatter()
          @JvmField
          val TERTIARY_INSTANCE: ByteCountFormatter = ByteCountFormatter()

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmStatic
        fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
            var lo = 0
            // Only the first size entries are searched and must be sorted ascending; size 0
            // returns -1 at once.
            var hi = size - 1

            while (lo <= hi) {
                // Unsigned shift halves the sum as if unsigned, so mid stays correct even when lo
                // + hi overflows Int.
                val mid = lo + hi ushr 1
                val midVal = array[mid]

                if (midVal < key) {
                    lo = mid + 1
                } else if (midVal > key) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            // Not found: returns -(insertion point) - 1, always negative; e.g. key 5 in [1, 3, 7]
            // gives lo 2, result -3.
            return lo.inv()
        }


        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
            var lo = 0
            var hi = size - 1

            while (lo <= hi) {
                val mid = lo + hi ushr 1
                val midVal = array[mid]

                if (midVal < key) {
                    lo = mid + 1
                } else if (midVal > key) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            return lo.inv()
        }
         @JvmStatic
         fun formatByteCount(bytes: Long): String {
            var _bytes = bytes
            // Values between -999 and 999 print as plain bytes with no decimal.
            if (-1000 < _bytes && _bytes < 1000) return "$_bytes B"

            // Each division by 1000 advances one letter; after the loop the current letter is the
            // unit.
            val ci = StringCharacterIterator("KMGTPE")
            // Threshold 999950 rather than 1000000 so values that would round to "1000.0" move up
            // a unit; e.g. 999950 prints "1.0 MB".
            while (_bytes <= -999950 || _bytes >= 999950) {
                _bytes /= 1000
                ci.next()
            }
            // Division by 1000.0 here means the loop stops one step early; e.g. 1500 bytes gives
            // "1.5 KB".
            return String.format(
                Locale.getDefault(),
                "%.1f %cB", _bytes / 1000.0, ci.current()
            )
        }

    }
}
