/*
 * Supplies one shared composable lambda that draws a ContentItem at the given size, styled with
 * the style from LocalProvidedLocals at the call site.
 */
package chat.roster.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import components.ContentItem
import components.ContentItemView
import locals.LocalProvidedLocals

internal object ChatRosterComposables {

    internal val chatRosterContent: @Composable (ContentItem, Dp) -> Unit = { s, size ->
        ContentItemView(
            s,
            size,
            style = LocalProvidedLocals.current.style,
        )
    }

}
