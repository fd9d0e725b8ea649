/*
 * Renders a unit as a list row with a cropped 40dp cover image at the start, the title, the unit's
 * labels, and a clock icon with a pluralized week count as the subtitle. A trailing action button
 * completes the row. Both the row and the button hand the same unit to onItemClick, but enabled is
 * passed only to the button.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun <T> clickableItem(onItemClick: (T) -> Unit, item: T, enabled: Boolean) {
    // Works for any item type because the click just returns the captured item to the callback.
    ActionButton(enabled = enabled) { onItemClick(item) }
}

@Composable
fun unitItem(onItemClick: (UnitEntity) -> Unit, unit: UnitEntity, enabled: Boolean) {
    LabelledItemRow(
        startContent = { labelText(unit.coverUrl) },
        onItemClick = onItemClick,
        item = unit,
        title = unit.title.orEmpty(),
        endContent = { clickableItem(onItemClick, unit, enabled) },
        labelItems = unit.labels?.filterNotNull()?.toImmutableList() ?: persistentListOf(),
        icon = painterResource(R.drawable.vector_clock_line),
        subtitle = unit.durationInWeeks?.let {
            // The same toInt value both selects the plural form and fills the format argument, so
            // 3 picks the form for 3 and shows 3.
            pluralStringResource(
                R.plurals.plurals_weeks,
                it.toInt(),
                it.toInt()
            )
        }
    )
}

@Composable
fun labelText(coverUrl: String?) {
    // The contentDescription is null, so screen readers treat the cover as decorative.
    Image(
        painter = rememberAsyncImagePainter(coverUrl),
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(4.dp)),
        contentScale = ContentScale.Crop
    )
}
