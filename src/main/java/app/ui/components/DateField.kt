/*
 * Draws one form row with a title on the left and a tappable date chip on the right. The row holds
 * no state: tapping the chip sends the shown date and false to onDateClick, and the caller must
 * pass in any new date.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import org.threeten.bp.LocalDateTime

@Composable
fun DateField(
    title: String,
    dateTime: LocalDateTime,
    onDateClick: (LocalDateTime, Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title whatever width the chip leaves, so a long title is cut to one
        // ellipsized line instead of pushing the chip off the row.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = AppTheme.colors.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.titleStyle,
        )
        // Modifier order matters: the 8dp start padding comes before the background to leave a gap
        // from the title. The background and click area come before the inner padding, so that
        // padding sits inside the tinted, clickable box.
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .background(AppTheme.colors.outline, RoundedCornerShape(5))
                .wrapContentHeight()
                .clickable { onDateClick(dateTime, false) }
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(horizontal = 8.dp, vertical = 2.dp),
            text = dateTime.format(DateFormats.serverDateFormatter_MMM_DD_YYYY),
            color = AppTheme.colors.primary,
            maxLines = 1,
            style = AppTheme.typography.mediumRegular,
        )
    }
}
