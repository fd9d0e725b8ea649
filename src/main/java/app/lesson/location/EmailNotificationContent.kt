/*
 * Renders a single toggle card for e-mail notification. Its checked value comes from
 * state.notifyViaEmail, and each toggle goes to interaction.onNotifyViaEmailChange, so the card
 * holds no state of its own. It shows a new value only after the callback has updated the UI state
 * and the composable runs again.
 */
package app.lesson.location

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.theme.LocalThemeColors

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelCallbacks
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelUiState

import androidx.compose.ui.res.stringResource

import unnamed.InfoCard

@Composable
fun EmailNotificationContent(interaction: EditEvdeRelCallbacks, state: EditEvdeRelUiState) {
    // Unlike the cards in EvdeRelSettingsContent, this one is indented 16 dp from the start and
    // tinted with the theme's icon color.
    InfoCard(
        icon = painterResource(R.drawable.vector_mail),
        color = LocalThemeColors.current.iconColor,
        modifier = Modifier.padding(start = 16.dp),
        title = stringResource(R.string.notify_via_e_mail),
        description = stringResource(R.string.selecting_this_option_will_send_an_email_notification),
        checked = state.notifyViaEmail,
        onStateChange = interaction.onNotifyViaEmailChange,
    )
}
