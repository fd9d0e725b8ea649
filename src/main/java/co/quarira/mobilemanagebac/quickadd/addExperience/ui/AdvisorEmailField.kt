/*
 * Draws the advisor notification row of the add-experience form from a NotifyAdvisor value. The
 * title, description and checked flag come from that value. The change handler is the caller's
 * callback, so the row shows whatever checked value the caller passes in.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.NotifyAdvisor
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.deadline.compose.ExpandableSection
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

/**
 * Renders the advisor notification as an expandable section with a checkbox; toggling it goes
 * straight to callbacks.onNotifyAdvisorCheckedChange.
 */
@Composable
fun AdvisorEmailField(
    advisor: NotifyAdvisor,
    callbacks: AddExperienceCallbacks,
) {

    // The mail icon is fixed at 16 dp. The description sits in bottomContent, with end padding
    // taken from the side-by-side dimension and drawn in the secondary text colour.
    ExpandableSection(
        icon = painterResource(R.drawable.vector_mail),
        iconSize = 16.dp,
        title = advisor.title,
        titleStyle = LocalTypography.current.largeRegular,
        bottomContent = {
            Text(
                text = advisor.description,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                style = LocalTypography.current.mediumRegular,
                color = LocalThemeColors.current.secondaryText
            )
        },
        checked = advisor.checked,
        onStateChange = callbacks.onNotifyAdvisorCheckedChange
    )
}
