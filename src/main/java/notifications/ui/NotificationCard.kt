/*
 * Builds one notification card: a full-width rounded Card whose inner row holds an avatar, a text
 * column and, when onMoreClick is given, a trailing more button. The row handles taps for the
 * whole card body, and the more button handles its own. Colours and text styles come from the
 * theme's composition locals.
 */
package notifications.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.IconSize
import app.ui.components.TabItem
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

/**
 * One notification: the sender's avatar, the title, a preview of the body and the date, with a
 * more button when onMoreClick is given. Unread notifications get the highlighted background.
 * token authorises the avatar download.
 */
@Composable
fun NotificationCard(
    modifier: Modifier = Modifier,
    item: NotificationItem,
    token: String,
    isUnread: Boolean = item.isRead == false,
    onItemClick: (NotificationItem) -> Unit,
    onMoreClick: ((NotificationItem) -> Unit)? = null,
) {
    val colors = LocalThemeColors.current
    val typography = LocalTypography.current
    // The default isUnread is item.isRead == false, so a null isRead counts as read and gets the
    // surface colour. Callers may override it.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = if (isUnread) colors.highlight else colors.surface),
    ) {
        // Padding is set on start, top and bottom only; the end gap comes from the column or the
        // more button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = NotificationClickAction(onItemClick, item))
                .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The image prefers the sender's photo and falls back to avatarUrl. The label prefers
            // initials, then the sender's name, and is empty when there is no sender.
            TabItem(
                imageUrl = item.sender?.photo ?: item.avatarUrl,
                label = item.sender?.initials ?: item.sender?.name.orEmpty(),
                iconSize = IconSize.NORMAL,
                token = token,
            )
            // The column takes the width left after the avatar and button. Without a more button,
            // it adds the 12 dp end inset itself.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = if (onMoreClick == null) 12.dp else 0.dp),
            ) {
                Text(
                    text = item.title.orEmpty(),
                    color = colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.largeMedium,
                )
                // A non-null bodyPreview is used even when it is empty. For example, bodyPreview
                // "" with description "x" yields "", so no preview shows.
                val preview = item.bodyPreview ?: item.description
                // With no preview, its spacer is skipped too, so the date sits 4 dp under the
                // title.
                if (!preview.isNullOrEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = preview,
                        color = colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = typography.mediumRegular,
                    )
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    text = item.formatCreatedAt(),
                    color = colors.textSecondary,
                    maxLines = 1,
                    style = typography.smallRegular,
                )
            }
            if (onMoreClick != null) {
                IconButton(onClick = NullableNotificationClickAction(onMoreClick, item)) {
                    MoreButtonComposables.moreLabelComposable()
                }
            }
        }
    }
}
