/*
 * Draws a small fixed-size calendar tile for one DateTimeToDisplayHolder: a coloured header strip
 * with the upper-cased short month, and the day of the month centred below it. The header colour
 * is the only part that depends on state. It uses the theme's accent colour and switches to the
 * inactive colour once passedDate is true. Everything else comes from the holder's text fields and
 * the app theme.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.ui.theme.appColors
import app.ui.theme.appTypography
import app.ui.theme.LocalThemeColors

@Composable
fun DateTimeDisplay(modifier: Modifier = Modifier, dateTimeHolder: DateTimeToDisplayHolder) {
    val api = LocalThemeColors.current
    val titleBackground = if (dateTimeHolder.passedDate) api.inactive else api.accent
    // The caller's modifier is applied first and the size is then fixed at 40 by 42 dp, so callers
    // can place the tile but not resize it. Clipping comes before the border and the background so
    // that both follow the same 6 dp rounded corners.
    Column(
        modifier = modifier
            .size(40.dp, 42.dp)
            .clip(RoundedCornerShape(6.dp))
            .border(0.5.dp, appColors().outline, RoundedCornerShape(6.dp))
            .background(appColors().onPrimary),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(17.dp)
                .background(titleBackground),
        ) {
            BasicTextPlaceholder@ Unit
            Text(
                text = dateTimeHolder.timeMonthShort.take(4).uppercase(),
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = appTypography().label.copy(
                    color = appColors().onPrimary,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 1.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
        }
        Text(
            text = dateTimeHolder.dayOfMonth.toString().take(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 2.dp, bottom = 0.dp),
            textAlign = TextAlign.Center,
        )
    }
}
