/*
 * Renders a calendar-style date badge from a LocalDate. An outer column, sized to its widest
 * child, draws a rounded backdrop in the outline color. The month strip is filled with the accent
 * color or the inactive color depending on highlighted. The day cell is inset by 1 dp on its sides
 * and bottom, so the outline shows around it as a border. The month text follows the first locale
 * in the current configuration.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle

/**
 * Shows a date as a two-part badge: an upper strip with the short month name and a lower cell with
 * the day number.
 */
@Composable
fun DateHeader(
    modifier: Modifier = Modifier,
    date: LocalDate,
    highlighted: Boolean = true
) {
    // The context is read only to reach the configuration's locale list, which is used both for
    // the month name and for uppercasing it.
    val context = LocalContext.current
    // IntrinsicSize.Max makes the column as wide as the wider of the two texts, so both
    // fillMaxWidth children match that width instead of stretching to the parent.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .background(
                color = AppTheme.colors.outline,
                shape = RoundedCornerShape(size = 6.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The short month name is uppercased in the same locale and its periods are removed, so a
        // short form such as "janv." shows as "JANV". Only the top corners are rounded to 6 dp, so
        // the strip meets the day cell flush.
        Text(
            text = date.month.getDisplayName(
                TextStyle.SHORT,
                context.resources.configuration.locales[0]
            ).uppercase(context.resources.configuration.locales[0]).replace(".", ""),
            modifier = Modifier.fillMaxWidth()
                .background(
                    color = if (highlighted) AppTheme.colors.accent else AppTheme.colors.inactive,
                    shape = RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    )
                )
                .padding(
                    horizontal = 8.dp
                ),
            color = AppTheme.colors.surface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
        )
        // The 1 dp padding comes before the background, so the surface fill is inset and the
        // outline color shows as a thin frame on the left, right and bottom. Its 5 dp bottom
        // radius is 1 dp less than the outer 6 dp, so it follows the inset curve.
        Text(
            text = date.dayOfMonth.toString(),
            modifier = Modifier
                .padding(
                    start = 1.dp,
                    end = 1.dp,
                    bottom = 1.dp,
                )
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.surface,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 5.dp,
                        bottomEnd = 5.dp,
                    )
                )
                .padding(
                    horizontal = 8.dp
                ),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
    }

}
