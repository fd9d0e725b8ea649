/*
 * Deletes the event when the observed flag is true; false is ignored.
 */
package app.eventscreen.inject

import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment

class EventLoadObserver(private val fragment: EventFragment) : (Boolean) -> Unit {
    override fun invoke(isEventLoaded: Boolean) {
        if (isEventLoaded) {
            fragment.viewModel.deleteEvent()
        }
    }
}
