/*
 * Passes roster screen state and callbacks to RosterBody unchanged. The inputs are the search,
 * filter, read-only, refreshing and empty flags, the title, the student collection and the
 * callback set, all forwarded by name with nothing changed or added.
 */
package app.classselection

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterCallBacks
import l30.b_2

@Composable
fun RosterScreenContent(
    showSearch: Boolean,
    showFilter: Boolean,
    isReadOnly: Boolean,
    isRefreshing: Boolean,
    isEmpty: Boolean,
    title: String,
    students: b_2<StudentEntity>,
    callbacks: PortfolioRosterCallBacks
) {
    RosterBody(
        showSearch = showSearch,
        showFilter = showFilter,
        isReadOnly = isReadOnly,
        isRefreshing = isRefreshing,
        isEmpty = isEmpty,
        title = title,
        students = students,
        callbacks = callbacks
    )
}
