/*
 * Exposes the view model's event loading as a suspend call held by a separate object.
 */
package app.eventscreen.coroutines

import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class LoadEventContinuation internal constructor(
    private val viewModel: EventViewModel,
) {

    suspend fun loadEvent()
        = viewModel.loadEvent()
}
