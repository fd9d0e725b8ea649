/*
 * Lays out an item's trailing controls in one row: a gap and a count badge when iconRes holds a
 * count, then an icon button that calls the item's onMoreButton handler.
 */
package app.ui.grades

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.CountBadge
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * Trailing content of RowItem.MoreItem: the optional count badge, then the more button.
 */
@Composable
fun GradeRowContent(
    modifier: Modifier,
    rowState: RowItem.MoreItem,
) {
    // The Top default never takes effect, because both the badge and the button set
    // CenterVertically on themselves.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val count = rowState.iconRes
        if (count != null) {
            // The 8 dp gap comes only with the badge, so with no count the button starts at the
            // row's leading edge.
            Spacer(Modifier.width(8.dp))
            CountBadge(modifier = Modifier.align(Alignment.CenterVertically), count = count)
        }
        // The button is always present, with or without a badge.
        IconButton(
            onClick = rowState.onMoreButton,
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            // The tint is read from LocalThemeColors, so it follows the colours provided above
            // this composable.
            Icon(
                painter = painterResource(R.drawable.vector_more),
                contentDescription = stringResource(R.string.more),
                tint = LocalThemeColors.current.iconTint,
            )
        }
    }
}
