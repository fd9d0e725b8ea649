/*
 * Intercepts navigation requests, turning the task/units action into a tab switch on the same
 * screen and sending all other directions to the nav controller.
 */
package app.pager

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.SelmeRioFragment

class SelmeRioNavigationHandler(private val fragment: SelmeRioFragment) : (NavDirections) -> Unit {
    /**
     * The safe cast yields null for other direction types, so they fail the id check;
     * KEY_UNITS_FOCUSED true selects tab 1, false or absent selects tab 0.
     */
    override fun invoke(directions: NavDirections) = if ((directions as? ArgumentsParcelable)?.actionId == R.id.TaskLorvoDex) {
        if (directions.arguments.getBoolean("KEY_UNITS_FOCUSED")) fragment.viewModel.selectTab(1) else fragment.viewModel.selectTab(0)
    } else fragment.findNavController().navigate(directions)
}
