/*
 * Enumerates the three kinds of reference item: class, group and year group.
 */
package app.calendar.data

enum class ReferenceKind {
    CLASS, GROUP, YEAR_GROUP
}
