/*
 * Renders a clickable row that places a leading display item beside a labelled middle section
 * through SideBySide, picking the leading item from an icon name, a date, or neither.
 */
package app.search

import androidx.compose.runtime.Composable
import app.labelcontent.DisplayContent
import app.labelcontent.DisplayContent.DateTimeDisplayContent
import app.labelcontent.DisplayContent.IconDisplayContent
import app.labelcontent.DisplayContent.EmptyDisplayContent
import app.labelcontent.LabelSectionContent.LabelSection
import app.labelcontent.SideBySide
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.text.AnnotatedString

@Composable
fun DropdownSelector(
    text: AnnotatedString?, iconName: String?, dateTime: DateTimeToDisplayHolder?, labels: ImmutableList<LabelItemEntity>, enabled: Boolean = false, onItemClick: () -> Unit
) {
    // Prefer the icon, then the date
    val content: DisplayContent = when {
        iconName != null -> IconDisplayContent(iconName = iconName)
        // When an icon name is present, the date is not used as leading content, yet its
        // dayOfWeekAndTime still reaches the section below.
        dateTime != null -> DateTimeDisplayContent(dateTimeHolder = dateTime)
        else -> EmptyDisplayContent
    }

    // A null text becomes an empty AnnotatedString, so the section always has text.
    val section = LabelSection(title = text?: AnnotatedString(""), labels = labels, time = dateTime?.dayOfWeekAndTime)

    // The enabled flag only controls the divider, which is off by default, and clicks are
    // forwarded whatever its value.
    SideBySide(
        displayContent = content, middleContent = section, onClick = { onItemClick() }, showDivider = enabled
    )
}
