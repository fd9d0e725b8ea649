/*
 * Forwards a failed event load to the view model's error handler.
 */
package app.eventscreen.coroutines

import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class LoadEventErrorContinuation internal constructor(
    private val viewModel: EventViewModel,
) {

    fun onError(
        throwable: Throwable,
        eventId: String
    ) {
        // The event id fills the message argument, so the handler gets the id rather than text
        // describing the error.
        viewModel.handleError(
            error = throwable,
            message = eventId
        )
    }
}
