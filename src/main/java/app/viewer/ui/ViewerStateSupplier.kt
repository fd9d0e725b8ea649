/*
 * Zero-argument function that returns the viewer's activity each time it is invoked.
 */
package app.viewer.ui

import co.quarira.rte.viewer.ui.RteViewer
import kotlin.jvm.internal.Lambda

class ViewerStateSupplier internal constructor(
    private val viewer: RteViewer
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return viewer.activity
    }

}
