/*
 * Runs when a route visit finishes. It refreshes the auxiliary web view, then updates either the
 * title or the navigation bar depending on where the route came from and how it was visited.
 * Finally it schedules a delayed action, with itself attached, for after the keyboard is hidden.
 */
package co.quarira.mobilemanagebac.activities

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.AuxiliaryView
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLRequestSource
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.TLRouteType

class VisitCompletionCallback(
    private val activity: TLActivity,
    private val route: TLRoute,
    private val isReload: Boolean,
    private val completed: ((success: Boolean) -> Unit)? = null
) :
    ((success: Boolean) -> Unit) {

    override operator fun invoke(success: Boolean) {
        activity.findViewById<AuxiliaryView>(R.id.auxView).invalidateWebView(true)

        val routeUrl = route.href
        // Without an href, the optional callback gets false and the delayed action is never
        // scheduled.
        if (routeUrl == null) {
            completed?.invoke(false)
            return
        }

        // Replace and sub-page links only change the title. The navigation bar is rebuilt only for
        // web visits that are neither reloads nor advances.
        if (arrayOf(
                TLRequestSource.replaceLink,
                TLRequestSource.subPageLink
            ).contains(route.source)
        ) {
            activity.updateTitle(route.title)
        } else if (activity.tlManager != null && route.type == TLRouteType.web && !isReload) {
            if (route.action != TLAction.advance) {
                activity.updateNavigation(
                    activity.tlManager!!,
                    route.title ?: "",
                    null,
                    null,
                    route.href ?: ""
                )
            }
        }

        // Replace visits wait 50 ms before the delayed action, and every other action waits 400
        // ms.
        val delay = if (route.action == TLAction.replace) 50L else 400L
        activity.runAfterKeyboardHidden(delay, VisitDelayedAction(this))
    }
}
