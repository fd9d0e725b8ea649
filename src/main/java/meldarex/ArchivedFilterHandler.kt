/*
 * Saves the archived-classes filter choice in shared preferences, then dispatches the same value
 * to the view model so the list follows it.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import zl.UpdateMyArchivedLambda

class ArchivedFilterHandler(
    private val fragment: MeldaRexFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        with(fragment.viewModel) {
            mbSharedPreferences.putBoolean("FILTER_ARCHIVED_ROSTER_CLASS", checked)
            dispatch(UpdateMyArchivedLambda(this, checked))
        }
    }
}
