/*
 * Routes a failed generic-event fetch and its error code to handleError.
 */
package app.eventscreen.coroutines

import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

suspend fun EventViewModel.loadGenericEventErrorHandler(exception: Throwable, errorCode: String) {
    handleError(exception, errorCode)
}
