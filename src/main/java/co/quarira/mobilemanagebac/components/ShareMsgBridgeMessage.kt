/*
 * Holds one bridge message: an enum name plus a data map converted from JSON.
 */
package co.quarira.mobilemanagebac.components

import co.quarira.mobilemanagebac.util.JsonUtils
import org.json.JSONObject

class ShareMsgBridgeMessage(val bridgeMessageName: ShareMsgBridgeMessageName, val data: HashMap<String, Any>) {
    companion object{
        /**
         * The name is capitalized first, so "pageLoaded" maps to PageLoaded; an unknown name makes
         * valueOf throw.
         */
        fun parse(name: String, dataJSON: JSONObject): ShareMsgBridgeMessage {
            return ShareMsgBridgeMessage(
                ShareMsgBridgeMessageName.valueOf(name.capitalize()),
                JsonUtils.jsonToMap(dataJSON) as HashMap<String, Any>
            )
        }
    }
}
