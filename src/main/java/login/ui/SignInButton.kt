/*
 * Renders the single-line sign-in title for the top bar in the theme's medium heading style at
 * 20sp, ending in an ellipsis when it does not fit.
 */
package login.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import co.quarira.mobilemanagebac.composables.theme.AppTheme

@Composable
internal fun SignInButton(callbacks: LoginCallBacks) = Text(
	modifier = Modifier.pointerInput(Unit) {
		// Only a long press is handled, and a plain tap does nothing. Because the key is Unit, the
		// detector is not restarted when callbacks changes between recompositions.
		detectTapGestures(onLongPress = { callbacks.onToolbarTitleLongClick() })
	},
	text = stringResource(id = R.string.signIn),
	overflow = TextOverflow.Ellipsis,
	maxLines = 1,
	style = AppTheme.typography.headingMedium.copy(
		fontSize = 20.sp
	)
)
