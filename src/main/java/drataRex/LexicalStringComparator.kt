/*
 * Casts both values to String and compares them in String order.
 */
package drataRex

import java.util.Comparator

internal class LexicalStringComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a as String, b as String)
}
