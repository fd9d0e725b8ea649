package app.ui.grades

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.common.ActionListUtils
import app.ui.components.CountBadge
import co.quarira.mobilemanagebac.R

class GradeBadgeContent(
    val badge: RowItem.IconItem,
    val modifier: Modifier,
) : Function2<Composer, Int, Unit> {

    /**
     * Compose lambda: `changed` carries the caller's change bits, and the group is skipped only
     * when nothing changed and the composer allows skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val countRes = badge.iconRes
            if (countRes != null) {
                // Each branch opens its own replaceable group with a distinct key, so switching
                // between badge and spacer replaces the slot contents instead of reusing them.
                composer.startReplaceableGroup(-1966354318)
                CountBadge(
                    modifier.padding(
                        horizontal = ActionListUtils.dimen(R.dimen.padding_horizontal_side_by_side, composer)
                    ),
                    badge.iconRes,
                    0L,
                    composer,
                    0,
                    4,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1966354094)
                // With no count, a spacer of the same side-by-side padding width keeps the
                // neighbouring content aligned.
                ActionListUtils.spacer(
                    modifier.width(ActionListUtils.dimen(R.dimen.padding_horizontal_side_by_side, composer)),
                    composer,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
