/*
 * Prepares the manager for a route and mounts the TL view. It updates or removes the tab bar
 * according to the options, resets the rentenix session to a cold boot and sets the state to
 * InitialRequest. It then mounts the view on the UI thread.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRoute

import com.facebook.react.bridge.ReadableMap

internal class TLManagerMountViewAction( private val options: ReadableMap,
                                         private val manager: TLManager,
                                         private val route: ReadableMap) : () -> Unit {
    override fun invoke() {
        if (options.hasKey("tabBar")){
            val tabBar = options.getMap("tabBar")
            manager.updateTabBar(tabBar!!)
        }else{
            manager.removeTabBar()
        }
        // Options must hold a pushNotification map, because the !! throws if it is missing; the
        // map is only logged.
        val pushNotification = options.getMap("pushNotification")!!
        TLLog.d("Push Notification: $pushNotification")
        // Accessed for its side effect of preparing the session
        manager.session
        val rentenixSession = manager.rentenixSession!!
        with(rentenixSession){
            resetToColdBoot()
            manager.state = TLManagerState.InitialRequest
        }
        manager.currentActivity?.let { activity ->
            if (manager.currentActivity != null) {
                // _sessionReady is set on the UI thread just before mountTLView, so it becomes
                // true only when a current activity exists.
                activity.runOnUiThread {
                    manager._sessionReady = true
                    (activity as TLActivity).mountTLView(TLRoute(route))
                }
            }
        }
    }
}
