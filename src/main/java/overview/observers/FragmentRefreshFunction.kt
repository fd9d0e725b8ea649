/*
 * Adapts the fragment's refreshData to a (Boolean) -> Unit callback; the Boolean is ignored, so
 * every call refreshes.
 */
package overview.observers

import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

internal class FragmentRefreshFunction(
    private val fragment: OverviewFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.refreshData()
    }
}
