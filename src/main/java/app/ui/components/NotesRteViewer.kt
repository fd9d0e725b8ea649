package app.ui.components

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import co.quarira.rte.viewer.ui.RteViewer

@Composable
fun RteViewerPanel(
    modifier: Modifier = Modifier,
    notesRte: String,
    host: String,
    scrollable: Boolean = true,
    allowLinks: Boolean = false,
    isHtml: Boolean = false,
    onTouchListener: View.OnTouchListener? = null,
    onUrlClick: ((String) -> Unit)? = null,
    onViewerReady: ((RteViewer) -> Unit)? = null,
    onLinkDismissed: (() -> Unit)? = null,
    existingViewer: (() -> RteViewer?)? = null,
) {
    // The viewer is not shown in inspection mode
    val inEdit = LocalInspectionMode.current
    // In inspection mode nothing is composed, so previews render an empty slot rather than a
    // platform view.
    if (inEdit) return
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val viewer = existingViewer?.invoke() ?: RteViewer(context).apply {
                loadRte(notesRte, host, scrollable, allowLinks)
                // Clicked links go to onUrlClick, the show-more reload to onLinkDismissed, and the viewer
                // is handed to the caller once its content has loaded.
                setRteEventsListener(RteViewerCallbacks(onLinkDismissed, onUrlClick, onViewerReady, this))
                setOnTouchListener(onTouchListener)
            }
            viewer
        },
        update = {
            it.loadRte(notesRte, host, scrollable, allowLinks, isHtml)
        },
    )
}
