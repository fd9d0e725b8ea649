/*
 * Lists timetable entries one per row in list order, with the rotation day on the left and the
 * period pushed to the right edge. Rows stack in a Column, and a 1dp themed divider sits only
 * between consecutive rows. A null day or period shows as empty text, and an empty list renders an
 * empty Column.
 */
package app.classdetails.injection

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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTimetable

/**
 * Composable function to display a list of timetable information in a two-column format.
 * Each row shows the day and time, with a divider between rows (except after the last one).
 *
 * @param timetables List of ClassDetailsTimetable objects to display
 */
@Composable
fun TimetableListContent(timetables: List<ClassDetailsTimetable>) {
    val color = LocalThemeColors.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        timetables.forEachIndexed { index, timetable ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        vertical = 8.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the day text all the width the period text leaves over, which
                // pushes the period to the right.
                Text(
                    text = timetable.rotationDay ?: "",
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = timetable.period ?: ""
                )
            }
            // With 3 entries, size - 1 is 2, so dividers follow indices 0 and 1 but not 2. A
            // single entry gets no divider. An empty list never enters the loop.
            if (index < timetables.size - 1) {
                // Padding only at the start aligns the divider with the text inset while letting
                // it run to the right edge.
                Divider(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    ),
                    color = color.divider,
                    thickness = 1.dp
                )
            }
        }
    }
}
