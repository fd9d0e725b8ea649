package app.search

import androidx.compose.runtime.Composable
import app.labelcontent.DisplayContent
import app.labelcontent.DisplayContent.DateDisplayContent
import app.labelcontent.DisplayContent.IconDisplayContent
import app.labelcontent.DisplayContent.NoContent
import app.labelcontent.LabelSection
import app.labelcontent.SideBySide
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.ImmutableList
import r2.AnnotatedText

/**
 * Shows an item as an icon or date on the left and its text, labels and day/time on the right;
 * disabled unless enabled is passed.
 */
@Composable
fun DropdownSelector(
    text: AnnotatedText?, iconName: String?, dateTime: DateTimeToDisplayHolder?, labels: ImmutableList<LabelItemEntity>, enabled: Boolean = false, onItemClick: () -> Unit
) {
    // Prefer the icon, then the date
    val content: DisplayContent = when {
        // An icon wins when both an icon and a date are given; the date then still appears as the
        // comment on the right.
        iconName != null -> IconDisplayContent(iconName = iconName)
        dateTime != null -> DateDisplayContent(date = dateTime)
        else -> NoContent
    }

    // A null text becomes an empty AnnotatedText, so the section always has text.
    val section = LabelSection(text = text?: AnnotatedText(""), labels = labels, comment = dateTime?.getDayOfWeekAndTime())

    SideBySide(
        leftSide = content, rightSide = section, onClick = { onItemClick() }, enabled = enabled
    )
}
