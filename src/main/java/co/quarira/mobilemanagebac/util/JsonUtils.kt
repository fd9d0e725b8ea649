/*
 * Converts org.json trees into plain Kotlin structures by walking them recursively; objects become
 * HashMaps and arrays become Array<Any?>.
 */
package co.quarira.mobilemanagebac.util

import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    fun jsonToMap(json: JSONObject): Map<String, Any> {
        return toMap(json)
    }

    fun toMap(json: JSONObject): Map<String, Any> {
        val map = HashMap<String, Any>()

        for (key in json.keys()) {
            // Leaf values pass through unchanged, including org.json's JSONObject.NULL sentinel
            // for JSON null.
            val value = json[key]
            map[key] = when (value) {
                is JSONArray -> toArray(value)
                is JSONObject -> toMap(value)
                else -> value
            }
        }
        return map
    }

    fun toArray(array: JSONArray): Array<Any?> {
        // Keeps element order; an empty JSONArray gives an empty array.
        return Array(array.length()) {
            when (val i = array[it]) {
                is JSONArray -> toArray(i)
                is JSONObject -> toMap(i)
                else -> i
            }
        }
    }
}
