/*
 * Deferred action that writes a debug log of the bridge message's nested data once notified.
 */
package co.quarira.mobilemanagebac.rentenix.data

import android.util.Log
import bridge.BridgeMessage

internal class PostMessageNotifiedLogger(
    private val msg: BridgeMessage
) : () -> Unit {
    override fun invoke() {
        Log.d("RentenixManagerProvider", "Notified: ${msg.nestedData}")
    }
}
