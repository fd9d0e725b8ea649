/*
 * Loads the bundled emojis.json asset once, in the background on the application scope, and
 * exposes the parsed result as a Deferred that callers await.
 */
package co.quarira.mobilemanagebac.chat.emoji

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import timber.log.Timber

class EmojisRepository(val context: Context, val applicationScope: CoroutineScope, defaultDispatcher: CoroutineDispatcher) {

    val emojisData: Deferred<EmojisData?> = applicationScope.async(defaultDispatcher) {
        val jsonString =
            context.assets.open("emojis.json").bufferedReader().use { it.readText() }

        // A JSON parse failure is logged and becomes null, which callers treat as no data.
        try {
            val gson = Gson()
            val dataType = object : TypeToken<EmojisData>() {}.type
            gson.fromJson<EmojisData>(jsonString, dataType)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

}
