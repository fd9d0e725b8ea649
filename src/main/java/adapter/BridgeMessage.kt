/*
 * Pairs a message id with its payload, exposing "data" or an empty map.
 */
package adapter

import messages.MsgIds

internal class BridgeMessage(val name: MsgIds, val payload: HashMap<String, Any?>) {

    val data: HashMap<String, Any?>

    init {
        data = payload["data"] as? HashMap<String, Any?> ?: hashMapOf()
    }
}
