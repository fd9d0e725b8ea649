package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceCategory

/**
 * Shows an attendance category's title and value above a progress bar in the category's color.
 */
@Composable
fun AttendanceSummary(
    data: AttendanceCategory.AttendanceData,
) {
    // Title and value sit in one row, with a progress bar below them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.toolbar_menu_margin_end)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The title may shrink and ellipsize after two lines, but fill = false keeps short
            // titles at their natural width.
            Text(
                data.title,
                modifier = Modifier.wrapContentWidth().weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The value text is not weighted, so it keeps its full width and is never truncated;
            // the title gives way instead.
            Text(
                data.valueText,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.form_vertical_margin)))
        // data.progress is expected in the range 0 to 1. data.color is passed to the Color
        // constructor as a packed color value, for example 0xFF00FF00 for opaque green.
        LinearProgressIndicator(
            progress = data.progress,
            modifier = Modifier.fillMaxWidth(),
            color = Color(
                data.color
            ),
            backgroundColor = LocalColors.current.progressBackground,
            strokeCap = StrokeCap.Round
        )
    }
}
