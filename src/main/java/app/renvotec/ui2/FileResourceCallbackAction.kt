/*
 * Binds one FileResource to a callback as a no-argument action, passing that same resource on
 * every invocation.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource

private class FileResourceCallbackAction(
    private val callback: (FileResource) -> Unit,
    private val resource: FileResource
) : Function0<Unit> {
    override operator fun invoke() = callback(resource)
}
