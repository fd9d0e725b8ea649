/*
 * Reacts to a failed message edit by showing the view model's connection error.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

internal class EditMessageErrorHandler(
    private val model: ChatViewModel
) {
    suspend fun run(throwable: Throwable, message: String?) {
        model.showConnectionError()
    }
}
