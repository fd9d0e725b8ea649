/*
 * Lays out the text of a chat row: the name on one line, then up to two smaller secondary lines,
 * each cut with an ellipsis when too long.
 */
package app.ui.grades

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * The middle of a chat row: the chat's name, then its subtitle and last message when present.
 * Unread chats show the name in the heavier style.
 */
@Composable
fun ChatRowContent(rowState: ContentItem.ChatRowItem, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            text = rowState.chatName,
            color = LocalThemeColors.current.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (rowState.isUnread) LocalTypography.current.largeMedium else LocalTypography.current.largeRegular
        )
        // The subtitle comes before the last message. Nulls are dropped first, then empty strings,
        // and each remaining line gets a 4 dp gap above it. With subtitle null and lastMessage
        // "See you", one gap and one line follow the name; with both empty, the name stands alone.
        listOfNotNull(rowState.subtitle, rowState.lastMessage).filter { it.isNotEmpty() }.forEach {
            Spacer(Modifier.height(4.dp))
            Text(
                text = it,
                color = LocalThemeColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.smallRegular
            )
        }
    }
}
