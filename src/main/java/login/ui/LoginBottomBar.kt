/*
 * Draws the login screen's footer from LoginUiState and sends each tap to LoginCallBacks. It keeps
 * no state of its own, so the checkbox shows whatever privacyPolicyChecked the caller passes. It
 * changes only when onPrivacyPolicyChecked updates that state.
 */
package login.ui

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
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState

/**
 * Bottom of the login screen: the terms agreement where the store asks for it, then the about and
 * security links.
 */
@Composable
fun LoginBottomBar(uiState: LoginUiState, callBacks: LoginCallBacks) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Divider(color = AppTheme.colors.divider)
        // The agreement row appears only when chineseStore is set; otherwise the footer is just
        // the divider and the links.
        if (uiState.chineseStore) {
            AgreementCheckbox(
                checked = uiState.privacyPolicyChecked,
                onCheckedChange = callBacks.onPrivacyPolicyChecked,
                onClick = callBacks.onTermsPrivacyClick
            )
        }
        Row(modifier = Modifier.padding(16.dp)) {
            // Each link takes its label and its address from string resources, and a tap goes to
            // the matching callback.
            LinkText(
                text = stringResource(id = R.string.about_managebac),
                link = stringResource(id = R.string.https_www_managebac_com_about_mobile),
                onClick = callBacks.onAboutClick
            )
            // Plain, unclickable text joining the two links.
            Text(text = stringResource(id = R.string.and))
            LinkText(
                text = stringResource(id = R.string.security_legal_notice),
                link = stringResource(id = R.string.terms_managebac_terms_terms_of_service_mobile),
                onClick = callBacks.onSecurityNLegalClick
            )
        }
    }
}
