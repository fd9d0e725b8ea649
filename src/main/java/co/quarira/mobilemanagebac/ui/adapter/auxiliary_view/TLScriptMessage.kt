/*
 * Wraps a named message posted from a page together with its data converted from JSON into a map.
 * Typed getters read well-known keys from that map. `parse` maps the raw name to an enum constant
 * by capitalising its first letter, so "executeAction" becomes `ExecuteAction`.
 */
package co.quarira.mobilemanagebac.ui.adapter.auxiliary_view

import co.quarira.mobilemanagebac.util.JsonUtils
import co.quarira.mobilemanagebac.util.TLAction
import java.net.URL
import org.json.JSONObject

class TLScriptMessage(val name: TLScriptMessageName, val data: HashMap<String, Any>) {
    val identifier: String?
        get() = data["identifier"] as? String

    val restorationIdentifier: String?
        get() = data["restorationIdentifier"] as? String

    val location: URL?
        get() {
            return if (data["location"] as? String != null) {
                val locString = data["location"] as String
                // Throws MalformedURLException if the string is not a valid URL.
                URL(locString)
            } else {
                null
            }
        }

    val action: TLAction?
        get() {
            return if (data["action"] as? String != null) {
                val actionString = data["action"] as String
                // Throws IllegalArgumentException if the string matches no `TLAction` constant
                // exactly.
                TLAction.valueOf(actionString)
            } else {
                null
            }
        }

    /**
     * Computed once at construction; it is empty when `data` is absent or is not a map.
     */
    val payload: HashMap<String, Any> = data["data"] as? HashMap<String, Any> ?: hashMapOf()

    companion object {

        fun parse(name: String, dataJSON: JSONObject): TLScriptMessage? {
            val data = JsonUtils.jsonToMap(dataJSON) as HashMap<String, Any>
            // Unknown message names yield null so callers can treat them as not handled
            val messageName = TLScriptMessageName.values().firstOrNull { it.name == name.capitalize() } ?: return null
            return TLScriptMessage(messageName, data)
        }
    }
}
