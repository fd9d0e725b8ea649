/*
 * Navigates from the overview fragment with the given directions. Each observe call performs one
 * navigate, with no check of the current destination.
 */
package overview.observers

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class ObserveUserState(
    private val userState: NavDirections,
    private val overviewFragment: OverviewFragment
) {
    fun observe() {
        overviewFragment.findNavController().navigate(userState)
    }
}
