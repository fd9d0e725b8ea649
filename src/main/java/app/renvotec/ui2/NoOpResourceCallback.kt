/*
 * Default viewer lookup that never finds an existing viewer, so RteViewerFactory always builds a
 * new one.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

public object NoOpResourceCallback : Function1<StreamResource, RteViewer?> {
    override fun invoke(it: StreamResource): RteViewer? = null
}
