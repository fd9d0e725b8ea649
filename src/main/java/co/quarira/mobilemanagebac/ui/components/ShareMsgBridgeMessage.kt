/*
 * Pairs a message name with a map of data, and parse builds one from a raw name string and a JSON
 * object.
 */
package co.quarira.mobilemanagebac.ui.components

import co.quarira.mobilemanagebac.util.JsonUtils
import org.json.JSONObject

class ShareMsgBridgeMessage(
    val bridgeMessageName: ShareMsgBridgeMessageName,
    val data: HashMap<String, Any>) {

    companion object {
        fun parse(name: String, dataJSON: JSONObject): ShareMsgBridgeMessage {
            val dataMap: HashMap<String, Any> =
                JsonUtils.jsonToMap(dataJSON) as HashMap<String, Any>

            // The first letter is uppercased before valueOf, so "pageLoaded" maps to PageLoaded,
            // and a name with no matching constant throws IllegalArgumentException.
            return ShareMsgBridgeMessage(ShareMsgBridgeMessageName.valueOf(name.capitalize()), dataMap)
        }
    }
}
