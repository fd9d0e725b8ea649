/*
 * Shows one advisor as a card: a header row with a 24dp avatar and the full name, then optional
 * phone and email lines. Each optional line appears only when its text is non-empty, and it brings
 * its own divider above it. Long-pressing the phone runs onPrimaryClick and long-pressing the
 * email runs onSecondaryClick; plain taps on either do nothing.
 */
package velvoRio

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.VelvoRio
import app.ui.components.TabContent
import app.ui.theme.appColors
import app.ui.theme.appTypography

/**
 * The opt-in is needed because combinedClickable, used below for the long presses, is an
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun VelvoRioCard(
    advisor: VelvoRio,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Centering aligns the avatar and the name on a common midline, whatever their heights.
        // Top and bottom padding both use the form vertical margin.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = dimensionResource(id = R.dimen.form_vertical_margin),
                    bottom = dimensionResource(id = R.dimen.form_vertical_margin)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the avatar has start padding; the 8dp gap before the name comes from the Text's
            // own start padding.
            TabContent(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)
                    ),
                imageUrl = advisor.photoUrl,
                text = advisor.initials,
                dp = 24.dp,
                textSize = 10.sp
            )

            Text(
                text = advisor.fullName,
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)
                ),
                style = appTypography().subtitle
            )
        }

        // An empty phone hides both this divider and the phone line, so no stray separator is left
        // under the header.
        if (advisor.mobilePhone.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(start = 44.dp),
                color = appColors().divider
            )

            // Clickable is applied before padding, so the padded area around the text also takes
            // the long press. onClick is an empty lambda, so a tap does nothing.
            Text(
                text = advisor.mobilePhone,
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(onLongClick = onPrimaryClick, onClick = {})
                    .padding(
                        start = 44.dp,
                        top = dimensionResource(id = R.dimen.form_vertical_margin),
                        end = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                        bottom = dimensionResource(id = R.dimen.form_vertical_margin)
                    ),
                style = appTypography().body
            )
        }

        if (advisor.email.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(start = 44.dp),
                color = appColors().divider
            )

            // Same layout as the phone line, but tinted with the link color and wired to
            // onSecondaryClick instead.
            Text(
                text = advisor.email,
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(onLongClick = onSecondaryClick, onClick = {})
                    .padding(
                        start = 44.dp,
                        top = dimensionResource(id = R.dimen.form_vertical_margin),
                        end = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                        bottom = dimensionResource(id = R.dimen.form_vertical_margin)
                    ),
                color = appColors().link,
                style = appTypography().body
            )
        }
    }
}
