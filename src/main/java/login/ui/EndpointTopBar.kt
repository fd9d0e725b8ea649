/*
 * Shows the chosen endpoint at the end of the top bar as a clickable icon, or as an initials
 * avatar when the endpoint has no icon resource. Either way a tap calls onRegionClick.
 */
package login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import app.ui.components.InitialsAvatar
import login.state.LoginUiState
import co.quarira.mobilemanagebac.composables.theme.AppTheme

@Composable
internal fun RowScope.EndpointTopBar(state: LoginUiState, callbacks: LoginCallBacks) {
	// The elvis branch runs only when iconResource is null, because also returns the non-null
	// painter. Since clickable comes after the 4dp inner padding, only the inner 24dp of the 32dp
	// box takes taps, and the 16dp end gap lies outside it.
	state.chosenEndpoint.iconResource?.let { painterResource(id = it) }?.also { painter ->
		Image(
			painter = painter,
			contentDescription = stringResource(id = R.string.choose_endpoint),
			modifier = Modifier
				.padding(end = 16.dp)
				.size(32.dp)
				.padding(4.dp)
				.clickable(onClick = callbacks.onRegionClick)
		)
	} ?: run {
		// No logo for this endpoint: show its name as an avatar instead
		InitialsAvatar(
			modifier = Modifier
				.padding(end = 16.dp)
				.clickable(onClick = callbacks.onRegionClick),
			initials = state.chosenEndpoint.name,
			textColor = AppTheme.colors.avatarText,
			backgroundColor = AppTheme.colors.initialsBackground
		)
	}
}
