/*
 * Draws up to three overlapping 24dp avatars inside a Box whose width is computed from the item
 * count, aligned to the start. When there are more than three items, the third slot becomes a text
 * badge counting the avatars not shown.
 */
package app.ui.avatars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.TabItem
import co.quarira.mobilemanagebac.composables.avatarRow.AvatarEntity

@Composable
fun AvatarRow(
    modifier: Modifier = Modifier,
    itemList: List<AvatarEntity>
) {
    val zNavigatorListItemSizeDp = 24.dp
    val horizontalOffset = (-8).dp
    // The step between consecutive avatar start positions: 24 + (-8) = 16dp, so the second sits at
    // 16dp and the third at 32dp.
    val itemMaxSizeDp = zNavigatorListItemSizeDp + horizontalOffset
    // Avatars overlap: every avatar after the first is pulled back by horizontalOffset
    val layoutWidth = when {
        // With more than three items the width is capped at three slots: 72 - 16 = 56dp. Two items
        // give 48 - 8 = 40dp, one gives 24dp, and an empty list gives 0 + (-8 * -1) = 8dp.
        itemList.size > 3 -> (zNavigatorListItemSizeDp * 3) + (horizontalOffset * 2)
        else -> zNavigatorListItemSizeDp * itemList.size.coerceAtMost(3) + (horizontalOffset * (itemList.size.coerceAtMost(3) - 1))
    }

    Box(
        modifier = modifier.width(width = layoutWidth),
        contentAlignment = Alignment.CenterStart
    ) {
        itemList.getOrNull(index = 0)?.let { avatar ->
            TabItem(
                modifier = Modifier
                    .size(size = zNavigatorListItemSizeDp)
                    .sizeIn(minWidth = zNavigatorListItemSizeDp),
                imageUrl = avatar.imageUrl,
                label = avatar.initials ?: "",
            )
        }

        itemList.getOrNull(index = 1)?.let { avatar ->
            TabItem(
                modifier = Modifier
                    .size(size = zNavigatorListItemSizeDp)
                    .sizeIn(minWidth = zNavigatorListItemSizeDp)
                    .offset(x = itemMaxSizeDp),
                imageUrl = avatar.imageUrl,
                label = avatar.initials ?: "",
            )
        }

        // The third avatar is drawn only when there are exactly three items; with more, that slot
        // holds the overflow badge instead.
        if (itemList.size == 3) {
            itemList.getOrNull(index = 2)?.let { avatar ->
                TabItem(
                    modifier = Modifier
                        .size(size = zNavigatorListItemSizeDp)
                        .sizeIn(minWidth = zNavigatorListItemSizeDp)
                        .offset(x = itemMaxSizeDp * 2),
                    imageUrl = avatar.imageUrl,
                    label = avatar.initials ?: "",
                )
            }
        } else if (itemList.size > 3) {
            // The badge replaces the third avatar, so it counts every item from index 2 onward: 5
            // items give 5 - 3 + 1 = 3, shown as "+3"; 11 items show "+9", and 12 or more show
            // "9+".
            val additionalCount = itemList.size - 3 + 1
            val text = if (additionalCount > 9) {
                "9+"
            } else {
                "+$additionalCount"
            }
            // The badge gets only a label and no imageUrl, placed at the third slot's 32dp offset.
            TabItem(
                modifier = Modifier
                    .size(size = zNavigatorListItemSizeDp)
                    .sizeIn(minWidth = zNavigatorListItemSizeDp * 2)
                    .offset(x = itemMaxSizeDp * 2),
                label = text,
            )
        }
    }
}
