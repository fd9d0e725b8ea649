/*
 * Pairs each task filter's title and icon resources with its sort order: ascending for upcoming
 * and descending for completed.
 */
package obvato

import co.quarira.mobilemanagebac.R

enum class TaskFilter(
    val titleRes: Int,
    val iconRes: Int,
    val sortOrder: String
) {
    UPCOMING(R.string.upcoming, R.drawable.vector_calendar, "asc"),
    COMPLETED(R.string.completed, R.drawable.vector_check, "desc")
}
