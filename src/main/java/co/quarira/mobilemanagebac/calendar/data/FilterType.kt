/*
 * Kinds of calendar filter, used as keys of the FilterManager map.
 */
package co.quarira.mobilemanagebac.calendar.data

enum class FilterType {
    TYPE,
    YEAR_GROUPS,
    CLASSES,
    GROUPS,
    CATEGORIES
}
