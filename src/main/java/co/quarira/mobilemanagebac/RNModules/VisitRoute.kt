/*
 * Runs a navigation visit requested from JavaScript. It attaches any native component for the
 * href, diverts the first native route, and drops repeated web visits. It then executes the visit
 * on the main thread and resolves the promise with whether the visit ran.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLRequestSource
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.TLRouteType
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.visit(manager: TLManager, routeMap: ReadableMap, promise: Promise) {
    val route = TLRoute(routeMap)

    route.href?.let {
        route.nativeComponent = manager.mainActivity?.nativeRouter?.getNativeComponent(it)
    }

    if (route.nativeComponent != null) {
        // During FirstRequest, a copy of the native route is stored on the manager with popToRoot
        // set. This visit then continues without its native component.
        if (manager.state == TLManagerState.FirstRequest) {
            manager.initialNativeRoute = route.copy()
            manager.initialNativeRoute!!.popToRoot = true
            route.nativeComponent = null
        } else if (route.nativeComponent?.nativeView == "calendar" && route.source == TLRequestSource.replaceLink) {
            route.action = TLAction.advance
        }
    }

    if (route.type == TLRouteType.web) {
        // A repeated visit to the route that is still pending cancels this scope
        if (manager.pendingRoute != null && route.href == manager.pendingRoute?.href) {
            promise.resolve(false)
            cancel()
            return
        }
        manager.pendingRoute = route
    } else {
        manager.pendingRoute = null
    }

    manager.session.webView.isClickable = false

    manager.postOnMainThread {
        // pendingRoute is cleared when executeVisit reports back, before the promise resolves.
        manager.executeVisit(route) { executed ->
            manager.pendingRoute = null
            promise.resolve(executed)
        }
    }
}
