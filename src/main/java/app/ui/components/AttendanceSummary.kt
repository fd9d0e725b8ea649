/*
 * Draws two attendance views from view-model data: a bar view with the category title and value
 * text above a progress bar, and a half-circle gauge whose arcs show the selected data's sections
 * over a track, with the selected title and value centred below. Both take colors from the data
 * and from theme composition locals. Neither holds state, so what they show comes only from their
 * parameters.
 */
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
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceCategory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors

/**
 * Shows an attendance category's title and value above a progress bar in the category's color.
 */
@Composable
fun AttendanceSummary(
    data: AttendanceCategory.AttendanceData,
) {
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
            // With weight(1f, fill = false) the title takes only the width it needs but may shrink
            // to leave room for the value text, wrapping to two lines and then ending in an
            // ellipsis.
            Text(
                data.title,
                modifier = Modifier.wrapContentWidth().weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Start padding keeps a gap between the value and the title when the title uses all
            // the width it is given.
            Text(
                data.valueText,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.form_vertical_margin)))
        // The bar fills in proportion to data.value as a 0-to-1 fraction, so 0.25 fills a quarter
        // of the width.
        LinearProgressIndicator(
            progress = data.value,
            modifier = Modifier.fillMaxWidth(),
            color = Color(
                data.color
            ),
            backgroundColor = LocalThemeColors.current.progressBackground,
            strokeCap = StrokeCap.Round
        )
    }
}

@Composable
fun attendanceSummary(selected: AttendanceCategory.SelectedAttendanceData) =
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The theme color is read here, during composition, because the Canvas draw block is not
        // composable and cannot read composition locals.
        val trackColor = LocalThemeColors.current.gaugeTrack
        // Padding after the clipped 180x90dp size shrinks the drawing area to 164x74dp. That
        // leaves room inside the clip for the 8dp stroke, half of which falls outside the arc's
        // path, and for its round caps.
        Canvas(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(180.dp, 90.dp)
                .clipToBounds()
                .padding(8.dp)
        ) {
            // The arc's oval is twice as tall as the drawing area. Starting at 180° (the left) and
            // sweeping 180° clockwise over the top therefore traces only the upper half, ending at
            // the right edge.
            drawArc(
                color = trackColor,
                startAngle = 180f,
                sweepAngle = 180f,
                useCenter = false,
                topLeft = Offset(0f, 0f),
                size = Size(size.width, size.height * 2f),
                style = Stroke(width = 8.0.dp.toPx(), cap = StrokeCap.Round)
            )

            // Segments are drawn last-to-first over the background track
            selected.otherSectionsValues.reversed().forEach {
                // Every section starts at the left end, and a value of 0.5 sweeps 90° to the top.
                // Because the list is reversed, the first section is drawn last and covers the
                // others where they overlap, so a section shows only past the ends of those before
                // it.
                drawArc(
                    color = Color(it.color),
                    startAngle = 180f,
                    sweepAngle = (it.value / 1.0f) * 180f,
                    useCenter = false,
                    topLeft = Offset(0f, 0f),
                    size = Size(size.width, size.height * 2f),
                    style = Stroke(width = 8.0.dp.toPx(), cap = StrokeCap.Round)
                )
            }
        }

        val typography = LocalTypography.current
        // Top padding of 8dp plus toolbar_menu_size pushes the title and value down from the top
        // of the same box the gauge is drawn in.
        Column(
            modifier = Modifier
                .padding(top = (8.0.dp + dimensionResource(R.dimen.toolbar_menu_size)))
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title takes the selected data's color, and the value below it uses the default
            // text color.
            Text(
                text = selected.title,
                color = Color(selected.color),
                style = typography.title3,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = selected.valueText,
                style = typography.largeRegular
            )
        }
    }
