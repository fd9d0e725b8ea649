/*
 * Renders a read-only summary of an excusal from a TimetablesCyreRiaUiState as a vertical stack of
 * sections separated by indented dividers. The first three sections put a label at the start and a
 * single-line, ellipsized value at the end. The last section stacks the reason under its label so
 * long text can wrap. Values are read straight from the state; the only formatting is the s_at_s
 * string resource, which joins the submitted date and time. Every section takes its padding from
 * the same two dimension resources.
 */
package app.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.ui.components.TabContent
import timetables.attendance.excusal.TimetablesCyreRiaUiState
import co.quarira.mobilemanagebac.composables.theme.AppTheme

@Composable
fun ExcusalDetailsContent(state: TimetablesCyreRiaUiState) {
    // Each section fills the full width, so the horizontal centring here has no visible effect on
    // layout.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // SpaceBetween pushes the label to the start and the value to the end, and the value's
        // start padding keeps a gap when the value grows long enough to reach the label.
        Row(modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                    vertical = dimensionResource(id = R.dimen.form_vertical_margin)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.submitted_on), style = AppTheme.typography.label)
            // Date and time are passed to s_at_s in that order. Because maxLines is 1 with
            // ellipsis, a long result is cut off rather than wrapped.
            Text(text = stringResource(id = R.string.s_at_s, state.submittedDate, state.submittedTime),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body)
        }
        // The 16dp start indent keeps each divider inset from the left edge instead of running
        // full width.
        Divider(color = AppTheme.colors.divider, startIndent = 16.dp)
        Row(modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(id = R.dimen.form_vertical_margin)
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.duration), style = AppTheme.typography.label)
            Text(text = state.duration,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body)
        }
        Divider(color = AppTheme.colors.divider, startIndent = 16.dp)
        Row(modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(id = R.dimen.form_vertical_margin)
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.submitted_by), style = AppTheme.typography.label)
            // The inner row centres the avatar and the name against each other, while the outer
            // row keeps the pair top-aligned with the label.
            Row (verticalAlignment = Alignment.CenterVertically) {
                // Receives the submitter's photo URL and initials, drawn at 20dp with 10sp text.
                TabContent(
                    Modifier.padding(start = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)),
                    state.submittedByPhotoUrl, text = state.submittedByInitials, dp = 20.dp, textSize = 10.sp)
                Text(text = state.submittedByName, modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body)
            }
        }
        Divider(color = AppTheme.colors.divider, startIndent = 16.dp)
        // A Column rather than a Row puts the reason beneath its label. With no maxLines or
        // overflow set, the reason wraps onto as many lines as it needs.
        Column(modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(id = R.dimen.form_vertical_margin)
            )
        ) {
            Text(text = stringResource(id = R.string.reason), style = AppTheme.typography.label)
            Text(text = state.reason, modifier = Modifier.padding(top = dimensionResource(id = R.dimen.form_vertical_margin)),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body)
        }
    }
}
