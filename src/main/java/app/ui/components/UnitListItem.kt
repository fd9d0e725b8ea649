package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.collections.immutable.persistentListOf

/**
 * Renders a unit item for unit lists.
 * @param unit The unit to render
 * @param endContent Composable content to be placed at the end
 * @param onItemClick Click handler for the entire item
 */
@Composable
fun renderUnitItem(
    unit: UnitEntity,
    endContent: @Composable () -> Unit,
    onItemClick: (UnitEntity) -> Unit
) {
    // The card and the inner row both forward clicks to onItemClick with this unit, so a tap on
    // either surface reports the same item.
    ClickableCard(onClick = { onItemClick(unit) }) {
        // A missing title renders as empty text and missing labels as an empty list; the duration
        // label is omitted when durationInWeeks is null.
        LabelledItemRow(
            title = unit.title.orEmpty(),
            labelItems = unit.lebelsImmutable ?: persistentListOf(),
            icon = painterResource(id = R.drawable.vector_clock_line),
            subtitle = unit.durationInWeeks?.let { weeks ->
                pluralStringResource(
                    id = R.plurals.plurals_weeks,
                    count = weeks, weeks
                )
            },
            startContent = { labelText(unit.coverUrl) },
            endContent = endContent,
            onItemClick = onItemClick,
            item = unit
        )
    }
}
