/*
 * Builds a TLRoute from the route map and asks the main activity to go back to it.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.util.TLRoute

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap

internal class TLManagerBackToAction( private val routeMap: ReadableMap,
                                     private val manager: TLManager, private val promise: Promise) : () -> Unit {
    override fun invoke(){
        val route = TLRoute(routeMap)
        // When mainActivity is null the call is skipped and no completion is created.
        manager.mainActivity?.backTo(route,TLManagerBackToCompletion(promise))
    }
}
