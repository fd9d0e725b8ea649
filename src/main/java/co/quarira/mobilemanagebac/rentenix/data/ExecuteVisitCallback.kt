/*
 * On success, opens the route's URL in the provider's top fragment with a transition derived from
 * the route; failure does nothing.
 */
package co.quarira.mobilemanagebac.rentenix.data

import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import app.bridge2.VisitKind
import navigation2.NavTransition
import java.net.URL

internal class ExecuteVisitCallback(
    private val route: RentenixRoute,
    private val provider: RentenixManagerProvider,
    private val url: URL
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // Map the route's visit action to a navigation transition; a missing action pushes
            val transition = when (route.action) {
                VisitKind.advance -> NavTransition.PUSH
                VisitKind.restore -> NavTransition.REPLACE
                VisitKind.replace -> NavTransition.UPDATE
                else -> NavTransition.PUSH
            }.let { defaultTransition -> if (route.popToRoot) NavTransition.CLEAR_TO else defaultTransition }
            // Without a top fragment the visit is skipped; the route travels along under the ROUTE
            // key.
            provider.topFragment?.openUrl(url.toString(), transition, mapOf("ROUTE" to route))
        }
    }
}
