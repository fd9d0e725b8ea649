/*
 * Navigates from the overview fragment using the given profile arguments. Each observe call
 * performs one navigate, with no check of the current destination.
 */
package overview.observers

import androidx.navigation.fragment.findNavController
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class ObserveProfileState(
    private val profileState: ArgumentsParcelable,
    private val overviewFragment: OverviewFragment
) {
    fun observe() {
        overviewFragment.findNavController().navigate(profileState)
    }
}
