/*
 * Default load-finished callback for renderRteViewer that ignores the resource and viewer it
 * receives.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

public object ViewerUpdateNoOp : Function2<StreamResource, RteViewer, Unit> {
    override fun invoke(resource: StreamResource, viewer: RteViewer) {}
}
