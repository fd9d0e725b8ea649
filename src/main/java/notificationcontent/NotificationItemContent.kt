package notificationcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.RteViewerPanel
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import notifications.ui.NotificationCard

/**
 * The whole notification on its details screen: its card, then the body as rich text, whose links
 * go to [onUrlClick] like a tap on the card does for the notification's own link.
 */
@Composable
fun NotificationItemContent(
    notification: NotificationItem,
    token: String,
    onUrlClick: (String) -> Unit,
    rteHost: String,
) {
    Column(Modifier.fillMaxWidth()) {
        // A tap on a notification without a url does nothing.
        NotificationCard(
            item = notification,
            token = token,
            onItemClick = { item -> item.url?.let(onUrlClick) },
        )
        // A missing or empty body shows no rich text panel. scrollable is false, so the panel
        // doesn't scroll on its own.
        notification.body?.takeIf { it.isNotEmpty() }?.let { body ->
            RteViewerPanel(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                notesRte = body,
                host = rteHost,
                scrollable = false,
                allowLinks = true,
                onUrlClick = onUrlClick,
            )
        }
    }
}
