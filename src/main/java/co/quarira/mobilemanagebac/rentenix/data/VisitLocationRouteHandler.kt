/*
 * Acts as a two-argument callback that builds visit parameters from string options and a route,
 * then asks the provider to visit the stored URL.
 */
package co.quarira.mobilemanagebac.rentenix.data

import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import java.net.URL
import app.bridge2.VisitKind

internal class VisitLocationRouteHandler(private val options: Map<String, String>, private val provider: RentenixManagerProvider, private val url: URL) : (Boolean, RentenixRoute) -> Unit {
    public override fun invoke(first: Boolean, fullScreenRoute: RentenixRoute) {
        // A forced replace ignores the action given in the options
        val action: Any = if (first) "replace" else this.options["action"] ?: VisitKind.advance
        // With no "source" option, the source is "generic".
        val parameters = mutableMapOf<String, Any>("action" to action, "retainFullScreen" to fullScreenRoute.retainFullScreen, "source" to (this.options["source"] ?: "generic"))
        // The title key is added only when the option exists.
        if (this.options["title"] != null) {
            parameters["title"] = this.options["title"] ?: ""
        }
        provider.executeVisit(url, HashMap(parameters))
    }
}
