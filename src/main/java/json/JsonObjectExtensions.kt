package json

import co.quarira.mobilemanagebac.util.JsonUtils
import org.json.JSONObject

/**
 * This object's members as a map, nested objects as maps and arrays as arrays.
 */
fun JSONObject.toMap(): HashMap<String, Any> = HashMap(JsonUtils.toMap(this))
