/*
 * Draws a small rounded, bordered, clickable chip with a stream icon and a count for a unit, or
 * nothing when there is nothing to count.
 */
package app.units

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.unit.data.UnitEntity

@Composable
fun UnitCard(
    unit: UnitEntity,
    onClick: (UnitEntity) -> Unit
) {
    // The lesson experience count wins when it is positive; otherwise the streams count is used.
    // For example, lessons 0 and streams 3 gives 3, and lessons null with streams null gives null.
    val count = if ((unit.lessonExperiencesCount ?: 0) > 0) unit.lessonExperiencesCount else unit.streamsCount
    // Returning before colors are read or layout is emitted means a null, zero or negative count
    // leaves no node at all.
    if ((count ?: 0) <= 0) return

    val colors = LocalThemeColors.current

    // The clip comes before clickable, so the click ripple stays within the rounded corners.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .border(0.5.dp, colors.border, RoundedCornerShape(8.dp))
            .clickable {
                onClick(unit)
            }
            .background(colors.cardBackground)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.vector_stream),
            null
        )

        Spacer(Modifier.width(4.dp))

        Text(count.toString())
    }
}
