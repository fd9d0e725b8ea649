/*
 * Pager tabs with their codes; the adapter compares page positions against CALENDAR's code.
 */
package app.tabs

enum class TabType(val code: Int) {
    CALENDAR(0),
    TIMETABLES(1)
}
