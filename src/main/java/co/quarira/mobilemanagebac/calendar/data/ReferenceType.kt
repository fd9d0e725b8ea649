/*
 * Three reference kinds: class, group and year group.
 */
package co.quarira.mobilemanagebac.calendar.data

enum class ReferenceType {
    CLASS, GROUP, YEAR_GROUP
}
