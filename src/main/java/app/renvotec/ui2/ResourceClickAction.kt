/*
 * Click handler that passes a stream resource and its link URL to the container's onLinkClick
 * callback.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

class ResourceClickAction(
    private val callbacks: ResourceItemContainerCallbacks,
    private val resource: StreamResource,
) : Function0<Unit> {
    override fun invoke() {
        // The `!!` throws when the nested resource is null, and a null url is sent as an empty
        // string.
        callbacks.onLinkClick(
            resource,
            resource.resource!!.url.orEmpty(),
        )
    }
}
