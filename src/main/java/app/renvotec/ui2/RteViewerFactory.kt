/*
 * Builds the RteViewer for one resource when AndroidView needs a view. A viewer that viewerLookup
 * returns is passed back unchanged. Otherwise a new viewer gets an events adapter, which links
 * viewer links to the link callback and a finished load to onViewerLoaded. It then loads the
 * resource body, or an empty one, with the host and editability. Last, it gets a touch listener
 * for press state and clicks.
 */
package app.renvotec.ui2

import android.content.Context
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

public class RteViewerFactory(
    private val viewerLookup: (StreamResource) -> RteViewer?,
    private val streamResource: StreamResource,
    private val rteHost: String,
    private val editable: Boolean,
    private val callbacks: ResourceItemContainerCallbacks,
    private val onViewerLoaded: (StreamResource, RteViewer) -> Unit,
    private val onTouchStateChanged: ((Boolean) -> Unit)?
) : Function1<Context, RteViewer> {
    override fun invoke(context: Context): RteViewer {
        // Reuse an existing viewer for this resource; only a new one gets configured here
        var viewer = viewerLookup(streamResource)
        if (viewer == null) {
            viewer = RteViewer(context)
            // The adapter is attached before loadRte, so the finish event of this first load can
            // already reach onViewerLoaded.
            viewer.setRteEventsListener(
                RteViewerEventsAdapter(
                    callbacks = callbacks,
                    streamResource = streamResource,
                    onViewerReady = onViewerLoaded,
                    viewer = viewer
                )
            )
            val resource = streamResource.resource
            val body = resource?.body ?: ""
            viewer.loadRte(body, rteHost, editable)
            // Touch consumption is keyed to editable. An editable viewer gets its touches passed
            // through, and a read-only one has them swallowed, apart from release.
            viewer.setOnTouchListener(
                ResourceTouchListener(
                    pressStateCallback = onTouchStateChanged,
                    callbacks = callbacks,
                    streamResource = streamResource,
                    consumeTouch = editable
                )
            )
        }
        return viewer
    }
}
