/*
 * Keeps an in-memory map of native components keyed by name, filled from the native_components
 * endpoint. Both update methods fetch the raw JSON string and pass it to parseNativeComponents,
 * which replaces the map only when at least one entry parsed; logout empties it. The map is
 * concurrent so other threads can read it while the IO coroutine writes.
 */
package co.quarira.mobilemanagebac.data.common

import android.util.Log

import co.quarira.mobilemanagebac.data.entity.NativeComponent

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class NativeComponentsRepository @Inject constructor(
    private val apiManager: ApiManager
) {

    var nativeComponentMap = ConcurrentHashMap<String, NativeComponent>()
        private set

    /**
     * Fire-and-forget: runs on the IO dispatcher in GlobalScope, so it outlives any screen, and
     * exceptions from the call go to CoroutineExceptionLogger instead of the caller.
     */
    fun updateNativeComponents() {
        GlobalScope
            .launch(Dispatchers.IO + CoroutineExceptionLogger.logger) {
                val response = apiManager.nativeComponentApi.getNativeComponents()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    parseNativeComponents(body)
                } else {
                    Log.d(TAG, "response code ${response.code()} body ${response.body()}")
                }
            }
    }

    /**
     * Runs in the caller's coroutine and returns true only for a successful response with a
     * non-null body; exceptions from the call reach the caller.
     */
    suspend fun updateNativeComponentsSynchronously(): Boolean {
        val response = apiManager.nativeComponentApi.getNativeComponents()
        val body = response.body()
        val isSuccess = response.isSuccessful && body != null

        if (isSuccess) {
            body?.let { parseNativeComponents(it) }
        } else {
            Log.d(TAG, "response code ${response.code()} body ${response.body()}")
        }

        return isSuccess
    }

    fun logout() {
        nativeComponentMap.clear()
    }

    private fun parseNativeComponents(json: String) {
        val map = hashMapOf<String, NativeComponent>()

        try {
            val entrySet = Gson().fromJson(json, JsonObject::class.java).entrySet()
            for (entry in entrySet) {
                val nativeComponent = JsonParser().parse(entry.value.toString()).asJsonObject

                // Example: {"a":{"native_view":"list","config":"x"}} yields NativeComponent("a",
                // "list", "x"); toString keeps the JSON quotes, which replace strips.
                val nativeView = nativeComponent.get(KEY_NATIVE_VIEW).toString().replace("\"", "")
                val config = nativeComponent.get(KEY_CONFIG).toString().replace("\"", "")

                map[entry.key] = NativeComponent(entry.key, nativeView, config)
            }
        } catch (exception: JsonSyntaxException) {
            Log.e(TAG, "JsonSyntaxException $json")
        }

        // An empty or unparsable body leaves the previous components in place; entries parsed
        // before a syntax error still replace the map.
        if (map.isNotEmpty()) {
            nativeComponentMap.clear()
            nativeComponentMap.putAll(map)
        }
    }

    companion object {
        private const val TAG = "NativeComponentsRepository"
        private const val KEY_NATIVE_VIEW = "native_view"
        private const val KEY_CONFIG = "config"
    }
}
