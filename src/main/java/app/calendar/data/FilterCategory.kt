/*
 * Lists the five categories under which calendar filters are grouped.
 */
package app.calendar.data

enum class FilterCategory {
    TYPE, YEAR_GROUPS, CLASSES, GROUPS, CATEGORIES
}
