/*
 * Turns a two-argument callback into a one-argument string handler by fixing the captured
 * StreamResource as the first argument.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

/**
 * Передаёт строку в [callback] вместе с [resource].
 */
internal class ResourceStringCallback(
    private val callback: (StreamResource, String) -> Unit,
    private val resource: StreamResource
) : Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        // The resource always goes first, matching the callback's parameter order.
        callback(resource, p1)
    }
}
