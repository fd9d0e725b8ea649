/*
 * Converts React Native bridge maps and arrays into plain Java collections or an Android Bundle.
 * toHashMap and toArrayList call each other to copy nested maps and arrays at any depth. toBundle
 * recurses on itself for nested maps and hands arrays to Arguments.toList. Every number comes out
 * as a Double, because the bridge type only says Number.
 */
package co.quarira.mobilemanagebac.util

import android.os.Bundle

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

import java.io.Serializable

object ReadableMapUtils {

    fun toHashMap(map: ReadableMap): java.util.HashMap<String, Any> {
        val result = java.util.HashMap<String, Any>()
        val iterator = map.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            // A Null entry falls to the else branch and throws, so these two converters reject
            // nulls at any depth, while toBundle keeps them.
            when (map.getType(key)) {
                ReadableType.Boolean -> result[key] = map.getBoolean(key)
                // An integer 3 sent from JavaScript is stored as 3.0.
                ReadableType.Number -> result[key] = map.getDouble(key)
                ReadableType.String -> result[key] = map.getString(key)!!
                ReadableType.Map -> result[key] = toHashMap(map.getMap(key)!!)
                ReadableType.Array -> result[key] = toArrayList(map.getArray(key)!!)
                else -> throw IllegalArgumentException("Could not convert object with key: $key.")
            }
        }
        return result
    }

    fun toArrayList(array: ReadableArray): java.util.ArrayList<Any> {
        // Sized to array.size() up front because exactly one element is appended per index, in
        // order.
        val list = java.util.ArrayList<Any>(array.size())
        for (i in 0 until array.size()) {
            when (array.getType(i)) {
                ReadableType.Boolean -> list.add(array.getBoolean(i))
                ReadableType.Number -> list.add(array.getDouble(i))
                ReadableType.String -> list.add(array.getString(i)!!)
                ReadableType.Map -> list.add(toHashMap(array.getMap(i)!!))
                ReadableType.Array -> list.add(toArrayList(array.getArray(i)!!))
                else -> throw IllegalArgumentException("Could not convert object at index: $i.")
            }
        }
        return list
    }

    fun toBundle(readableMap: ReadableMap?): Bundle? {
        // Returning null here also lets a nested map pass straight into putBundle without a
        // separate check.
        if (readableMap == null) {
            return null
        }
        val iterator = readableMap.keySetIterator()
        val bundle = Bundle()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (readableMap.getType(key)) {
                // Keeps the key present with a null value, so containsKey still reports it.
                ReadableType.Null -> bundle.putString(key, null)
                ReadableType.Boolean -> bundle.putBoolean(key, readableMap.getBoolean(key))
                ReadableType.Number -> bundle.putDouble(key, readableMap.getDouble(key))
                ReadableType.String -> bundle.putString(key, readableMap.getString(key))
                ReadableType.Map -> bundle.putBundle(key, toBundle(readableMap.getMap(key)))
                // The list is stored as a Serializable, so readers must fetch it with
                // getSerializable rather than a typed array getter.
                ReadableType.Array -> bundle.putSerializable(key, Arguments.toList(readableMap.getArray(key)) as Serializable?)
                else -> throw IllegalArgumentException("Could not convert object with key: $key.")
            }

        }
        return bundle
    }


}
