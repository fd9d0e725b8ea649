/*
 * Helpers that move data between Kotlin values and React Native bridge structures, and that parse
 * URLs and their query strings. toWritableMap and toWriteableArray call each other to copy nested
 * maps, arrays and lists, while the pick functions read optional keys back out.
 */
package co.quarira.mobilemanagebac.util

import android.net.Uri
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import java.net.URL
import java.net.URLDecoder

/**
 * Matches names exactly and case-sensitively, and returns null instead of throwing when no
 * constant matches.
 */
inline fun <reified T: Enum<T>> enumValueOfOrNull(name: String): T? =
    T::class.java.enumConstants.firstOrNull { it.name == name }

/**
 * An absent key gives null rather than an exception, so callers can treat missing fields as
 * optional.
 */
fun ReadableMap.pickString(name: String) =
    if (this.hasKey(name)) this.getString(name) else null

fun ReadableMap.pickInt(name: String) =
    if (this.hasKey(name)) this.getInt(name) else null

fun ReadableMap.pickDouble(name: String): Double? =
    if (this.hasKey(name)) this.getDouble(name) else null

/**
 * Floats and Doubles are pushed as doubles and other Numbers as ints; nested maps and arrays are
 * converted recursively.
 */
fun WritableMap.toWriteableArray(arr: Array<Any?>): WritableArray {
    val warr = Arguments.createArray()
    for (i in arr) {
        when (i) {
            is Float, is Double ->  warr.pushDouble((i as Number).toDouble())
            is Number -> warr.pushInt(i as Int)
            is String -> warr.pushString(i)
            is HashMap<*, *> -> warr.pushMap(toWritableMap(i as HashMap<String, Any>))
            is Array<*> -> warr.pushArray(toWriteableArray(i as Array<Any?>))
            null -> warr.pushNull()
        }
    }
    return warr
}

/**
 * Consumes its input: each entry is removed from map after it is copied, so the caller's map is
 * empty on return. ArrayList values are turned into arrays first so they go through the array
 * path.
 */
fun WritableMap.toWritableMap(map: HashMap<String, *>): WritableMap {
    val wmap = Arguments.createMap()

    val iterator = map.entries.iterator()
    while (iterator.hasNext()) {
        val pair = iterator.next() as MutableMap.MutableEntry<String, Any?>
        val value = pair.value

        when (value) {
            null -> wmap.putNull(pair.key)
            is Boolean -> wmap.putBoolean(pair.key, value)
            is Double -> wmap.putDouble(pair.key, value)
            is Int -> wmap.putInt(pair.key, value)
            is String -> wmap.putString(pair.key, value)
            is HashMap<*, *> -> wmap.putMap(pair.key, toWritableMap(value as HashMap<String, Any>))
            is Array<*> -> wmap.putArray(pair.key, toWriteableArray(value as Array<Any?>))
            is ArrayList<*> -> wmap.putArray(pair.key, toWriteableArray(value.toTypedArray()))
        }
        iterator.remove()
    }
    return wmap
}

/**
 * Returns null for any string the URL constructor rejects, such as one with no protocol.
 */
fun String.parseURL(): URL? = try {
    URL(this)
} catch (err: Exception) {
    null
}

/**
 * Example: "a=1&b=x%20y" gives {a=1, b=x y}; a later duplicate key overwrites the earlier one. A
 * pair without "=", such as "flag", gives the key with an empty value.
 */
fun URL.params(): HashMap<String, String> = query?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }.orEmpty().fold(linkedMapOf<String, String>()) { map, param ->
    map.apply { put(URLDecoder.decode(param.substringBefore("="), "UTF-8"), URLDecoder.decode(param.substringAfter("=", ""), "UTF-8")) }
}

/**
 * Same parsing as URL.params, but it reads the still-encoded query so each key and value is
 * decoded exactly once; URLDecoder also turns '+' into a space.
 */
fun Uri.params(): HashMap<String, String> = encodedQuery?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }.orEmpty().fold(linkedMapOf<String, String>()) { map, param ->
    map.apply { put(URLDecoder.decode(param.substringBefore("="), "UTF-8"), URLDecoder.decode(param.substringAfter("=", ""), "UTF-8")) }
}
