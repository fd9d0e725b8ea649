/*
 * Success callback for the student branch of MoreDialogItemClickAction: sends the received string
 * as a NavigateToUrl event.
 */
package app.eventscreen.coroutines

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class MoreDialogMessageFirst(
    private val viewModel: EventViewModel
) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        viewModel.sendEvent(NavigateToUrl(message))
    }

}
