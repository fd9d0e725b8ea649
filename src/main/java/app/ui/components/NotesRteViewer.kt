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
                setRteEventsListener(
                    object : RteEventsListener {
                        override fun onHideTextStyle() {
                            onLinkDismissed?.invoke()
                        }

                        override fun onUrlClicked(url: String) {
                            onUrlClick?.invoke(url)
                        }

                        // Hands the viewer to the caller once its content has loaded, not when it
                        // is created.
                        override fun onRteLoaded() {
                            onViewerReady?.invoke(this@apply)
                        }

                        // Attachment selection is ignored here.
                        override fun onAttachSelected(data: String) {
                            // Do nothing
                        }
                    },
                )
                setOnTouchListener(onTouchListener)
            }
            viewer
        },
        update = {
            it.setContent(notesRte, host, scrollable, isHtml, isHtml)
        },
    )
}
