/*
 * Navigates the home fragment's nav controller to each received direction, so callers only pass
 * NavDirections values.
 */
package app.home.child

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class CalendarEventObserver(private val fragment: HomeFragment) {
    suspend fun invoke(event: NavDirections) {
        fragment.findNavController().navigate(event)
    }
}
