/*
 * Places label entities in a wrapping flow row and draws one labelItem per entry, in list order,
 * so labels continue on a new line when the width runs out. Spacing and alignment along both axes
 * are passed straight to FlowRow.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import kotlinx.collections.immutable.ImmutableList

@Composable
fun LabelItemList(
    modifier: Modifier = Modifier,
    wrap: SizeMode = SizeMode.Wrap,
    mainAxisArrangement: MainAxisAlignment = MainAxisAlignment.Start,
    mainAxisSpacing: Dp = 4.dp,
    crossAxisAlignment: FlowCrossAxisAlignment = FlowCrossAxisAlignment.Start,
    crossAxisSpacing: Dp = 4.dp,
    lastLineArrangement: MainAxisAlignment = mainAxisArrangement,
    list: ImmutableList<LabelItemEntity>
) {
    FlowRow(
        modifier = modifier,
        mainAxisSize = wrap,
        mainAxisAlignment = mainAxisArrangement,
        mainAxisSpacing = mainAxisSpacing,
        crossAxisAlignment = crossAxisAlignment,
        crossAxisSpacing = crossAxisSpacing,
        lastLineMainAxisAlignment = lastLineArrangement
    ) {
        // An empty list produces a FlowRow with no children.
        list.forEach { item ->
            labelItem(entity = item)
        }
    }
}
