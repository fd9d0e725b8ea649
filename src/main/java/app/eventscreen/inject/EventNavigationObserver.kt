/*
 * Observer that hands each emitted NavDirections value straight to the fragment's NavController,
 * so navigation follows whatever source it observes.
 */
package app.eventscreen.inject

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment

/**
 * Navigates to the given destination.
 */
class EventNavigationObserver(private val fragment: EventFragment) :
    (NavDirections) -> Unit {
    override fun invoke(destination: NavDirections) {
        fragment.findNavController().navigate(destination)
    }
}
