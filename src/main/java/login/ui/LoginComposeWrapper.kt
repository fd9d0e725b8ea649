/*
 * Shows the login form by passing the scroll state, UI state and callbacks unchanged to LoginForm
 * under their LoginForm parameter names.
 */
package login.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState

@Composable
fun LoginComposeWrapper(
    scope: ScrollState,
    viewState: LoginUiState,
    callbacks: LoginCallBacks
) {
    LoginForm(
            scrollState = scope,
            uiState = viewState,
            callBacks = callbacks
        )
}
