/*
 * Runs when an executed action finishes: it clears the manager's pendingAction, then resolves the
 * waiting promise with true.
 */
package co.quarira.mobilemanagebac.RNModules

import com.facebook.react.bridge.Promise

internal class TLManagerExecuteActionDone( private val manager: TLManager,
                                          private val promise: Promise) : () -> Unit {
    override fun invoke() {
        manager.pendingAction = null
        promise.resolve(true)
    }
}
