/*
 * Lays out the scrolling login body: the school header, a section spacer, then a sign-in section
 * chosen by state.oauthFlow. The scaffold's padding is applied before the horizontal side padding
 * and the scroll modifier, so the scrolling area sits inside both.
 */
package login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState

@Composable
internal fun LoginContent(
	state: LoginUiState,
	callbacks: LoginCallBacks,
	paddingValues: PaddingValues,
) {
	// This one scroll state drives the column and is also passed to LoginForm, so the form works
	// with the column's own scroll position rather than a separate one.
	val scrollState = rememberScrollState()
	val modifier = Modifier
		.padding(paddingValues = paddingValues)
		.padding(
			horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)
		)
		.verticalScroll(state = scrollState)

	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		SchoolHeader(state, callbacks)
		Spacer(
			modifier = Modifier.height(
				height = dimensionResource(
					id = R.dimen.padding_between_sections
				)
			)
		)

		// oauthFlow is a nullable Boolean. True shows EmailSignIn, false shows LoginForm, and null
		// leaves nothing below the spacer.
		when (state.oauthFlow) {
			true -> EmailSignIn(state, callbacks)
			false -> LoginForm(scrollState, state, callbacks)
			null -> Unit
		}

	}
}
