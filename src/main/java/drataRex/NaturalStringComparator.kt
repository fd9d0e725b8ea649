/*
 * Orders values by casting each to String and comparing the Strings.
 */
package drataRex

import java.util.Comparator

internal class NaturalStringComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a as String, b as String)
}
