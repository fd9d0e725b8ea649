/*
 * Resolves remote config values from two JSON layers: an activated layer and an in-app defaults
 * layer, read once from the remote_config_defaults XML resource when the object is built. Each
 * getter asks the activated layer first, then falls back to the defaults, and finally to an empty
 * string or zero. The init block needs the default FirebaseApp to be initialized already, because
 * it takes the application context from it. The companion function reads the same XML on its own
 * from a Resources passed in, so it works without an instance.
 */
package app.ui2

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Log
import co.quarira.mobilemanagebac.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber

/**
 * On construction it sets the fetch interval, loads the in-app defaults from XML and stores them
 * as the defaults cache.
 */
class RemoteConfigManager {

    /**
     * FirebaseApp.getInstance() throws IllegalStateException when the default app has not been
     * initialized, so construction must come after Firebase setup.
     */
    private val appContext: Context = FirebaseApp.getInstance().applicationContext

    // Remote Config values: the activated (fetched) ones and the in-app defaults; no fetch
    // client is on the classpath, so only the defaults are ever filled.
    private var activatedConfigs: JSONObject? = null
    /**
     * Filled from the XML in init. All its values are strings, because the parser keeps the text
     * of each value tag.
     */
    private var defaultConfigs: JSONObject? = null

    init {
        //Setting the interval between each config request in seconds
        val minimumFetchInterval: Long = 3600
        // The interval is given in seconds, so 3600 means at most one fetch per hour.
        val minimumFetchIntervalInSeconds = minimumFetchInterval
        Log.d("FirebaseRemoteConfig", "Minimum fetch interval: $minimumFetchIntervalInSeconds s")

        // Reading the in-app defaults from the XML resource
        val context: Context = appContext
        // Missing or unreadable defaults leave this map empty rather than failing construction.
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            // With no resources, only an error is logged; defaults stays empty, and an empty JSON
            // object is stored below.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // Parsing is event-driven: a key or value is kept from the text that follows its
                // start tag, and an entry is committed on its end tag.
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                // The parser starts on START_DOCUMENT, which no branch handles, so the first pass
                // only advances it.
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Only an entry's end tag commits a pair; the end tags of key and value
                        // just clear tag.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                // A later entry with the same key overwrites an earlier one.
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Cleared after every entry so a key or value never carries into the
                            // next entry.
                            key = null
                            value = null
                        }
                        // Cleared on every end tag so whitespace text between tags is not taken as
                        // a key or value.
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        // Trace for <entry><key>file_size_limit</key><value>10</value></entry>:
                        // the key start tag sets tag, its text sets key, and its end tag clears
                        // tag. The value tag does the same for value. The entry end tag then
                        // stores "file_size_limit" -> "10".
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // A parse or read error stops the walk but keeps the entries already collected, and
            // those are still stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Storing the defaults in the defaults cache
        val defaultsContainer: JSONObject? = try {
            // Keys and values are strings, so every default lands in the JSON object as a string,
            // e.g. "10" rather than 10.
            JSONObject(defaults as Map<*, *>)
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            null
        }
        // When the defaults could not be converted, the defaults cache is left as it was.
        if (defaultsContainer != null) {
            defaultConfigs = defaultsContainer
        }
    }

    /**
     * Fetches and activates the remote values. No fetch client is on the classpath, so the task
     * completes with false (nothing new activated) and the values in use stay as they are.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * Reads the current string value for the "genius_sdk" key.
     */
    fun getGeniusSdk(): String {
        //fetching the value
        return activatedConfigs?.optString("genius_sdk", null)
            ?: defaultConfigs?.optString("genius_sdk", null)
            ?: ""
    }

    /**
     * Resolution order is activated config first, then defaults, then 0 with a warning.
     */
    val fileSizeLimit: Long
        get() {
            // The activated value wins over the default value
            val activatedValue: Long? = activatedConfigs?.let { configs ->
                try {
                    // A missing key or a value that is not a number throws here and is treated as
                    // absent.
                    configs.getLong("file_size_limit")
                } catch (e: JSONException) {
                    null
                }
            }
            if (activatedValue != null) {
                return activatedValue
            }
            // Defaults hold strings, so this relies on JSONObject.getLong coercing a numeric
            // string: "10" gives 10, while "ten" or a missing key throws and becomes null.
            val defaultValue: Long? = defaultConfigs?.let { configs ->
                try {
                    configs.getLong("file_size_limit")
                } catch (e: JSONException) {
                    null
                }
            }
            if (defaultValue != null) {
                return defaultValue
            }
            // Reached only when neither layer has a usable number, including when the defaults
            // could not be read at all.
            Log.w(
                "FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", "Long", "file_size_limit")
            )
            // Zero means neither activated nor default config holds a usable value.
            return 0L
        }

    /**
     * Needs no instance and no FirebaseApp; each call opens its own parser over the same XML.
     */
    companion object {

        //get remote config defaults for further checks
        fun getDefaultGeniusSdk(resources: Resources): String? {
            // Walks the defaults XML and stops at the first entry whose key is "genius_sdk".
            val xmlParser: XmlResourceParser = resources.getXml(R.xml.remote_config_defaults)
            var geniusSdk: String? = null
            try {
                // Advances past the start-document event before the loop reads event types.
                xmlParser.next()
                var type: Int
                // also stores the current event type in type before the comparison, so the body
                // sees the same event the loop tested.
                while (xmlParser.eventType.also { type = it } != XmlPullParser.END_DOCUMENT) {
                    // Declared inside the loop, so key and value start as null for every outer
                    // event and an entry never inherits them from the one before.
                    var key: String? = null
                    var value: String? = null
                    if (type == XmlPullParser.START_TAG) {
                        if (xmlParser.name == "entry") {
                            // Consumes the whole entry up to its end tag, picking up key and value
                            // text on the way.
                            while (type != XmlPullParser.END_TAG || xmlParser.name != "entry") {
                                if (type == XmlPullParser.START_TAG && xmlParser.name == "key") {
                                    // next moves from the key start tag to its text event, and
                                    // that text is taken as the key.
                                    xmlParser.next()
                                    key = xmlParser.text
                                } else if (type == XmlPullParser.START_TAG && xmlParser.name == "value") {
                                    xmlParser.next()
                                    value = xmlParser.text
                                }
                                // Advances through the entry; when this reaches the entry's end
                                // tag, the inner loop ends with the parser on it.
                                type = xmlParser.next()
                            }
                            // A matching entry with no value tag still ends the search and returns
                            // null.
                            if (key != null) {
                                if (key == "genius_sdk") {
                                    geniusSdk = value
                                    // break leaves before the outer next call, so the parser stays
                                    // on the matching entry's end tag until it is closed.
                                    break
                                }
                            }
                        }
                    }
                    // For a non-matching entry this steps past its end tag; for any other event it
                    // steps to the following one.
                    xmlParser.next()
                }
            } catch (e: XmlPullParserException) {
                Timber.e(e)
            } catch (e: IOException) {
                Timber.e(e)
            } finally {
                // The parser is closed on every path, including after a parse or read error.
                xmlParser.close()
            }
            // Null when the key is absent or parsing failed.
            return geniusSdk
        }
    }
}
