/*
 * Lays out one row by invoking the leading ChatListItem, the middle ContentItem and the trailing
 * RowItem lambdas left to right in a Row inside a clickable Column. The middle content takes all
 * leftover width, while leading and trailing keep their own size. The leading item's height value
 * also sets how far the optional divider is indented.
 */
package app.ui.grades

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors

/**
 * One list row: leading, middle content and trailing, with an optional divider below. A highlighted
 * row gets the theme's highlight background.
 */
@Composable
fun ContentLayout(
    modifier: Modifier = Modifier,
    leading: ChatListItem = ChatListItem.PlaceholderItem.instance,
    middleContent: ContentItem,
    trailing: RowItem = RowItem.EmptyItem,
    onClick: (() -> Unit)? = null,
    clickable: Boolean = onClick != null,
    spacing: SpacingSize = SpacingSize.SMALL,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    showDivider: Boolean = false,
    highlighted: Boolean = false
) {
    // The background is applied before clickable, so the ripple is drawn over the highlight
    // colour. clickable defaults to whether onClick exists; passing true with no onClick gives a
    // ripple that does nothing.
    Column(
        modifier = modifier.background(if (highlighted) LocalThemeColors.current.highlight else Color.Transparent).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            enabled = clickable,
            onClick = { onClick?.invoke() }
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = spacing.dp.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each call returns a lambda that must be invoked here to emit anything. Only the
            // leading item follows verticalAlignment; the middle and trailing items are always
            // centred.
            leading.content(Modifier.align(verticalAlignment))()
            middleContent.compose(Modifier.weight(1f, fill = true).align(Alignment.CenterVertically))()
            trailing.compose(Modifier.align(Alignment.CenterVertically))()
        }
        if (showDivider) {
            // Indented by leading.height, for example 40 + 28 = 68dp for a 40dp user icon, so the
            // line starts past the leading slot.
            Divider(
                modifier = Modifier.padding(start = leading.height.dp),
                color = LocalThemeColors.current.divider,
                thickness = 0.5.dp,
            )
        }
    }
}
