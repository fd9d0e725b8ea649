/*
 * Signals a forced logout by emitting true on the view model's uiEvents.
 */
package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

internal class ForceLogoutHandler(private val viewModel: AccountViewModel) {
    suspend fun onForceLogout() {
        viewModel.uiEvents.emit(true)
    }
}
