/*
 * Result callback that reloads the overview. The Boolean it receives is ignored, so every call
 * refreshes the data.
 */
package overview.observers

import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class OverviewRefreshHandler(private val overviewFragment: OverviewFragment) : Function1<Boolean, Unit> {
    override fun invoke(shouldRefresh: Boolean) = with(overviewFragment) {
        refreshData()
    }
}
