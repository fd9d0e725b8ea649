package app.ui.grades

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.components.CountBadge
import co.quarira.mobilemanagebac.R

/**
 * Trailing content of RowItem.IconItem: the count badge, or with no count a spacer of the same
 * side padding, so neighbouring content stays aligned.
 */
@Composable
fun GradeBadgeContent(
    badge: RowItem.IconItem,
    modifier: Modifier,
) {
    val padding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val count = badge.iconRes
    if (count != null) {
        CountBadge(modifier = modifier.padding(horizontal = padding), count = count)
    } else {
        Spacer(modifier.width(padding))
    }
}
