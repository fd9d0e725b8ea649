/*
 * Shows a stream resource as a ResourceItem whose content is a divider above an embedded rich-text
 * viewer. The item gets the formatted subtitle and the same callbacks the viewer uses for links
 * and clicks. AndroidView obtains the viewer from RteViewerFactory, which either reuses one found
 * by viewerLookup or creates and wires a new one. RteViewerBinder then loads the body into
 * whichever viewer was returned. With the defaults, the lookup finds nothing and the load-finished
 * callback does nothing.
 */
package app.renvotec.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

/**
 * callbacks serves both the surrounding item's resource clicks and the viewer's link and touch
 * clicks. editable also decides how the viewer's touch listener treats touches.
 */
@Composable
public fun renderRteViewer(
    modifier: Modifier = Modifier,
    rteHost: String,
    streamResource: StreamResource,
    highlighted: Boolean = false,
    editable: Boolean = true,
    showFooter: Boolean = true,
    showActions: Boolean = false,
    onTouchStateChanged: ((Boolean) -> Unit)? = null,
    onViewerLoaded: (StreamResource, RteViewer) -> Unit = ViewerUpdateNoOp,
    viewerLookup: (StreamResource) -> RteViewer? = NoOpResourceCallback,
    callbacks: ResourceItemContainerCallbacks
) {
    val context = LocalContext.current
    val subtitle = streamResource.formatSubtitle(context, 0)
    ResourceItem(
        modifier = modifier,
        resource = streamResource,
        subtitle = subtitle,
        highlighted = highlighted,
        showFooter = showFooter,
        showActions = showActions,
        onResourceClick = callbacks
    ) { innerModifier ->
        val providedLocals = LocalThemeColors.current
        Column(
            modifier = innerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = providedLocals.divider
            )
            // AndroidView runs the factory once per view instance and the binder when it is first
            // set or replaced, so the body is loaded even when the factory returned a reused
            // viewer, and reloaded only when the resource, host or editability change.
            AndroidView<RteViewer>(
                factory = RteViewerFactory(
                    viewerLookup = viewerLookup,
                    streamResource = streamResource,
                    rteHost = rteHost,
                    editable = editable,
                    callbacks = callbacks,
                    onViewerLoaded = onViewerLoaded,
                    onTouchStateChanged = onTouchStateChanged
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                update = remember(streamResource, rteHost, editable) {
                    RteViewerBinder(
                        streamResource = streamResource,
                        rteHost = rteHost,
                        editable = editable
                    )
                }
            )
        }
    }
}
