/*
 * Captures a StreamResource and a FileResource so that a no-argument click handler can forward
 * both, in that order, to a two-argument callback.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

private class FileResourceClickAction(
    private val callback: (StreamResource, FileResource) -> Unit,
    private val resource: StreamResource, private val file: FileResource
) : Function0<Unit> {
    override operator fun invoke() = callback(resource, file)
}
