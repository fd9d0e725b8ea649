/*
 * Lays out one form row with a title on the left and two tappable pills that show a date and a
 * time. Each pill passes the same LocalDateTime and the optional SessionBoundary, unchanged, to
 * its own callback. The caller then decides which picker to open for that tap. A null
 * sessionBoundary is passed through as null.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui2.DateFormats
import app.ui.theme.appColors
import app.ui.theme.appTypography
import androidx.compose.ui.res.dimensionResource
import timeformat.formatTime
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

@Composable
fun DateTimeRow(
    title: String,
    dateTime: LocalDateTime,
    onDateClick: (LocalDateTime, SessionBoundary?) -> Unit,
    onTimeClick: (LocalDateTime, SessionBoundary?) -> Unit,
    sessionBoundary: SessionBoundary? = null
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all the width the two pills do not need. A long title is
        // therefore cut to one ellipsized line instead of pushing the pills out of the row.
        Text(
            title,
            modifier = Modifier
                .weight(1f),
            color = appColors().text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypography().body,
        )
        // Modifier order matters here. The start padding sits outside the background, so the 8 dp
        // gap stays uncoloured. Clickable comes after the background, so the touch area is the
        // pill itself. The last padding insets the text inside the pill.
        Text(
            text = DateFormats.serverDateFormatter_MMM_DD_YYYY.format(dateTime),
            modifier = Modifier
                .padding(start = 8.dp)
                .background(appColors().primary, RoundedCornerShape(5.dp))
                .clickable {
                    onDateClick(dateTime, sessionBoundary)
                }
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = appColors().onPrimary,
            maxLines = 1,
            style = appTypography().label,
        )
        // The time is formatted by formatTime with the composition's Context. Its pill uses the
        // same modifier chain as the date pill, but a tap calls onTimeClick instead of
        // onDateClick.
        Text(
            text = dateTime.formatTime(LocalContext.current).toString(),
            modifier = Modifier
                .padding(start = 8.dp)
                .background(appColors().primary, RoundedCornerShape(5.dp))
                .clickable {
                    onTimeClick(dateTime, sessionBoundary)
                }
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = appColors().onPrimary,
            maxLines = 1,
            style = appTypography().label,
        )
    }
}
