/*
 * Renders the privacy part of the form: a card of three audience options and, optionally, an
 * email-notification card beneath it. Each option's checked flag and click handler come straight
 * from the caller. The composable keeps no state of its own and does not make the options
 * exclusive, so any mix of flags is drawn as given. PrivacyOption is the shared row used for all
 * three options.
 */
package app.profile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.ActionButton
import app.ui.components.Card
import unnamed.InfoCard
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.PaddedSectionSeparator
import app.ui.theme.ThemeColors
import app.ui.theme.ThemeTypography
import app.ui.theme.Dimens
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R

@Composable
fun PrivacySettings(
    privacyStudentsParentsTeachers: Boolean,
    privacyParentsTeachers: Boolean,
    privacyTeachers: Boolean,
    showNotificationViaEmail: Boolean,
    notificationViaEmailEnabled: Boolean,
    notificationViaEmailDescription: String,
    onPrivacyStudentsParentsTeachersOptionClick: () -> Unit,
    onPrivacyParentsTeachersOptionClick: () -> Unit,
    onPrivacyTeachersOptionClick: () -> Unit,
    onNotificationViaEmailEnabledChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionSpacer()
        RequiredFieldLabel(text = stringResource(R.string.privacy_who_can_see_this))
        PaddedSectionSeparator()
        Card {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clicking an option only invokes its callback. The row changes only after the
                // caller passes new checked values and the section recomposes.
                PrivacyOption(
                    text = stringResource(R.string.students_parents_teachers),
                    checked = privacyStudentsParentsTeachers,
                    onClick = onPrivacyStudentsParentsTeachersOptionClick,
                )
                Divider()
                PrivacyOption(
                    text = stringResource(R.string.parents_teachers),
                    checked = privacyParentsTeachers,
                    onClick = onPrivacyParentsTeachersOptionClick,
                )
                Divider()
                PrivacyOption(
                    text = stringResource(R.string.teachers),
                    checked = privacyTeachers,
                    onClick = onPrivacyTeachersOptionClick,
                )
            }
        }

        // When false, both the separator and the email card are skipped, leaving the audience card
        // as the last element.
        if (showNotificationViaEmail) {
            PaddedSectionSeparator()
            Card {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The displayed state follows notificationViaEmailEnabled, and changes are
                    // only reported through onStateChange, so the caller must store the new value
                    // for it to show.
                    InfoCard(
                        icon = painterResource(R.drawable.vector_mail),
                        color = ThemeColors.current.icon,
                        iconSize = 16.dp,
                        title = stringResource(R.string.notify_via_e_mail),
                        description = notificationViaEmailDescription,
                        checked = notificationViaEmailEnabled,
                        onStateChange = onNotificationViaEmailEnabledChange,
                    )
                }
            }
        }
    }
}

/**
 * One selectable row: a single-line label on the left and an ActionButton on the right, both wired
 * to the same onClick.
 */
@Composable
fun PrivacyOption(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    // Padding comes before clickable in the chain, so only the area inside the padding responds to
    // taps.
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin),
            )
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width left over after the button. Long labels are cut
        // to one line with an ellipsis instead of pushing the button off the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = ThemeColors.current.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTypography.current.largeRegular,
        )
        // The checked flag is passed as enabled, so the button's enabled look is what marks the
        // selected option.
        ActionButton(enabled = checked, onClick = { onClick() })
    }
}
