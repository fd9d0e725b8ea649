/*
 * Builds the login top app bar on the theme background, with the sign-in title and the endpoint
 * selector as its action, both fed the same callbacks.
 */
package login.ui

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState
import co.quarira.mobilemanagebac.composables.theme.AppTheme

@Composable
internal fun LoginScaffold(callbacks: LoginCallBacks, version: Int, state: LoginUiState) =
	TopAppBar(
		backgroundColor = AppTheme.colors.background,
		title = { SignInButton(callbacks) },
		actions = { EndpointTopBar(state = state, callbacks = callbacks) },
	)
