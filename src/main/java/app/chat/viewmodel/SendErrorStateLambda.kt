/*
 * Turns a failure into UI state by resetting loading to NONE and showing the generic
 * something_went_wrong snackbar.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.quickadd.StringUiData
import popup.PaginationState

class SendErrorStateLambda(private val viewModel: ChatViewModel) {
    /**
     * Both throwable and errorMsg are ignored, so every failure shows the same text.
     */
    operator fun invoke(throwable: Throwable, errorMsg: String) {
        viewModel.setState(
            viewModel.state.copy(loadingType = PaginationState.NONE, showSnackbarMessageUiData = StringUiData.Resource(
                R.string.something_went_wrong)
            )
        )
    }
}
