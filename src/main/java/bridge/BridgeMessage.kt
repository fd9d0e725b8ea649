package bridge

/**
 * One message from the main web view's page script: its kind and its whole payload.
 */
class BridgeMessage(val type: BridgeEventMapper, val payload: HashMap<String, Any>) {

    /**
     * The payload's "data" object; empty when it is missing or not an object.
     */
    @Suppress("UNCHECKED_CAST")
    val nestedData: HashMap<String, Any>
        get() = payload["data"] as? HashMap<String, Any> ?: hashMapOf()
}
