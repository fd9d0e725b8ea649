/*
 * Keeps the user id and school host read once from the saved navigation state, with an empty UI
 * state and no start-up work.
 */
package co.quarira.mobilemanagebac.login.forgotPassword.viewModel

import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import app.base.EmptyUiState
import app.base.StateViewModel

class ForgotPasswordViewModel(
    val authRepository: AuthRepository,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<EmptyUiState>(EmptyUiState()) {
    /**
     * Null when nothing was stored under KEY_SCHOOL.
     */
    val userId = savedStateHandle.get<SchoolEntity>("KEY_SCHOOL")?.userId
    val schoolHost = savedStateHandle.get<String>("KEY_HOST")

    override fun initialize() {}
}
