/*
 * Checks that the action data from JavaScript carries an "action" key, then passes it to the
 * manager as a HashMap; without the key the promise is rejected.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.util.ReadableMapUtils

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap

internal class TLManagerExecuteAction( private val actionData: ReadableMap,
                                      private val manager: TLManager,
                                      private val promise: Promise) : () -> Unit {
    override fun invoke() {
        var hasAction = actionData.hasKey("action")
        if (hasAction) {
            // TLManagerExecuteActionDone clears the manager's pendingAction and resolves the
            // promise with true once the action is handled.
            manager.handleExecuteActionWithData(ReadableMapUtils.toHashMap(actionData),TLManagerExecuteActionDone(manager,promise))
        } else {
            with(promise) { reject(Exception("Parameter action for executeAction not found!")) }
        }
    }
}
