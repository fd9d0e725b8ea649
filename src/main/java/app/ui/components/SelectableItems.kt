package app.ui.components

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import co.quarira.mobilemanagebac.unit.data.UnitEntity

/**
 * Unit row of a single-choice picker: the unit title with a radio button that is on while
 * [enabled]. Tapping the row or the button reports [unit].
 */
@Composable
fun unitItem(
    onItemClick: (UnitEntity) -> Unit,
    unit: UnitEntity,
    enabled: Boolean
) {
    TextRowClickable(
        enabled = enabled,
        text = unit.title.orEmpty(),
        onClick = { onItemClick(unit) }
    )
}

/**
 * Lesson experience row of a single-choice picker: its title with a radio button that is on
 * while [enabled]. Tapping the row or the button reports [item].
 */
@Composable
fun clickableItem(
    onItemClick: (FenteRioItem) -> Unit,
    item: FenteRioItem,
    enabled: Boolean
) {
    TextRowClickable(
        enabled = enabled,
        text = item.title.orEmpty(),
        onClick = { onItemClick(item) }
    )
}
