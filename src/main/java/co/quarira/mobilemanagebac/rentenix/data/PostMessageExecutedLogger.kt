/*
 * Deferred action that logs the bridge message's nested data at debug level once it is executed.
 */
package co.quarira.mobilemanagebac.rentenix.data

import android.util.Log
import bridge.BridgeMessage

internal class PostMessageExecutedLogger(
    private val msg: BridgeMessage
) : () -> Unit {
    override fun invoke() {
        Log.d("RentenixManagerProvider", "Executed: ${msg.nestedData}")
    }
}
