/*
 * Adapts a two-argument callback into a one-argument function by binding a fixed StreamResource
 * and passing it along with each URL.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

class StreamResourceInvoker(
    private val callback: (StreamResource, String) -> Unit,
    private val resource: StreamResource,
) : (String) -> Unit {
    override fun invoke(url: String) {
        callback.invoke(resource, url)
    }
}
