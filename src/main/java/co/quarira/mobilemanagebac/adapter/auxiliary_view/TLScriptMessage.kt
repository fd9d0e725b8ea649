/*
 * Wraps a bridge message, holding a name from TLScriptMessageName and the JSON body converted to a
 * map. It gives typed accessors for known keys.
 */
package co.quarira.mobilemanagebac.adapter.auxiliary_view

import co.quarira.mobilemanagebac.util.JsonUtils
import co.quarira.mobilemanagebac.util.TLAction
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

/**
 * The JS Message passed from the client via postMessage
 */
class TLScriptMessage(val name: TLScriptMessageName, val data: HashMap<String, Any?>) {
    /**
     * Falls back to an empty map when "data" is missing or is not a map.
     */
    val payload = data["data"] as? HashMap<String, Any?> ?: hashMapOf()
    val identifier: String? get() = data["identifier"] as? String
    val restorationIdentifier: String? get() = data["restorationIdentifier"] as? String
    @get:Throws(MalformedURLException::class)
    val location: URL? get() = (data["location"] as? String)?.let { URL(it) }

    /**
     * valueOf throws for text that matches no TLAction.
     */
    val action: TLAction? get() = (data["action"] as? String)?.let { TLAction.valueOf(it) }

    companion object {
        fun parse(name: String, dataJSON: JSONObject): TLScriptMessage {
            return TLScriptMessage(
                    TLScriptMessageName.valueOf(name.capitalize()),
                    JsonUtils.jsonToMap(dataJSON) as HashMap<String, Any?>
            )
        }
    }
}
