package app.ui.grades

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.IconActionButton
import app.ui.common.ActionListUtils
import app.ui.components.CountBadge

class GradeRowContent(
    val modifier: Modifier,
    val rowState: RowItem.MoreItem,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            )
            {
                // The optional badge sits inside one replaceable group, so the following button
                // keeps a stable slot position whether or not the badge is shown.
                composer.startReplaceableGroup(-287888319)
                if (rowState.iconRes != null) {
                    // An 8 dp gap separates the badge from whatever precedes it in the row.
                    ActionListUtils.spacer(
                        Modifier.width(8.dp),
                        composer,
                    )
                    // The badge and the button are both centred vertically, overriding the row's
                    // top alignment.
                    CountBadge(
                        Modifier.align(Alignment.CenterVertically),
                        rowState.iconRes,
                        0L,
                        composer,
                        0,
                        4,
                    )
                }
                composer.endReplaceableGroup()
                // The button is always present, with or without a badge; its trailing integers are
                // Compose's changed and default flags.
                IconActionButton(
                    rowState.onMoreClick,
                    Modifier.align(Alignment.CenterVertically),
                    false,
                    null,
                    ChatComposables.moreLabelContent,
                    composer,
                    24576,
                    12,
                )
            }
        }
    }
}
