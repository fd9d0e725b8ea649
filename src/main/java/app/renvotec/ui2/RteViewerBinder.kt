/*
 * Update step that loads the resource's body into the viewer with the given host and editability,
 * using an empty body when the resource is missing.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

public class RteViewerBinder(
    private val streamResource: StreamResource,
    private val rteHost: String,
    private val editable: Boolean
) : Function1<RteViewer, Unit> {
    override fun invoke(viewer: RteViewer) {
        val resource = streamResource.resource
        val body = resource?.body ?: ""
        viewer.loadRte(body, rteHost, editable)
    }
}
