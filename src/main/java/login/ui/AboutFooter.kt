/*
 * Draws the login screen's footer: a divider, then one of two bodies picked by
 * state.showAlternativeFooter. When the flag is set, AlternativeFooter gets the state's footer
 * data and two callbacks. Otherwise a padded row shows two resource-driven link texts joined by a
 * connecting word. The link row and the alternative footer are never on screen together.
 */
package login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState
import co.quarira.mobilemanagebac.composables.theme.AppTheme as Theme

@Composable
internal fun AboutFooter(state: LoginUiState, callbacks: LoginCallBacks) {
	Column(
		modifier = Modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Divider(color = Theme.colors.divider)
		// When this flag is false, alternativeFooterData is never read, so its content does not
		// matter in that case.
		if (state.showAlternativeFooter) {
			AlternativeFooter(
				state.alternativeFooterData,
				callbacks.onAlternativeFooterPrimary,
				callbacks.onAlternativeFooterSecondary
			)
		} else {
			Row(
				modifier = Modifier.padding(16.dp)
			) {
				// Each LinkText takes a display string and a link string, both from resources,
				// plus the callback to run on click.
				LinkText(
					text = stringResource(id = R.string.about_managebac),
					link = stringResource(id = R.string.https_www_managebac_com_about_mobile),
					onClick = callbacks.onAboutClick
				)
				Text(
					text = stringResource(id = R.string.and),
				)
				LinkText(
					text = stringResource(id = R.string.security_legal_notice),
					link = stringResource(id = R.string.terms_managebac_terms_terms_of_service_mobile),
					onClick = callbacks.onSecurityNLegalClick
				)
			}
		}
	}
}
