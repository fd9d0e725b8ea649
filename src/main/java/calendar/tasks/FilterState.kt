/*
 * Three filter states: hidden, present but not applied, or applied.
 */
package calendar.tasks

enum class FilterState {
    HIDDEN,
    NOT_FILTERED,
    FILTERED
}
