package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.flow.FlowArrangement
import app.ui.flow.FlowLayout
import app.ui.flow.FlowVerticalArrangement
import app.ui.flow.FlowWrapMode
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import kotlinx.collections.immutable.ImmutableList

/**
 * Lays labels out left to right, wrapping to new lines when the width runs out, with 4 spacing on
 * both axes by default.
 */
@Composable
fun LabelItemList(
    modifier: Modifier = Modifier,
    wrap: FlowWrapMode = FlowWrapMode.Wrap,
    mainAxisArrangement: FlowArrangement = FlowArrangement.Start,
    mainAxisSpacing: Float = 4f,
    crossAxisAlignment: FlowVerticalArrangement = FlowVerticalArrangement.Start,
    crossAxisSpacing: Float = 4f,
    lastLineArrangement: FlowArrangement = mainAxisArrangement,
    list: ImmutableList<LabelItemEntity>
) {
    FlowLayout(
        modifier = modifier,
        wrap = wrap,
        mainAxisArrangement = mainAxisArrangement,
        mainAxisSpacing = mainAxisSpacing,
        crossAxisAlignment = crossAxisAlignment,
        crossAxisSpacing = crossAxisSpacing,
        lastLineArrangement = lastLineArrangement
    ) {
        // Items are drawn in list order; an empty list produces an empty layout.
        list.forEach { item ->
            labelItem(item)
        }
    }
}
