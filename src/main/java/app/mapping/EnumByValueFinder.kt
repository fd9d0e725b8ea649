/*
 * Returns the FilterType whose titleRes equals the pair's Int, ignoring its Boolean, or null if
 * none matches.
 */
package app.mapping

import filter.FilterType

object EnumByValueFinder : (Pair<Int, Boolean>) -> FilterType? {
    override fun invoke(value: Pair<Int, Boolean>): FilterType? {
        return FilterType.values().find { it.titleRes == value.first }
    }
}
