/*
 * Keeps two in-memory lookups for native screens: a concurrent map from route path to
 * NativeComponent, and a cache of per-view action responses. updateNativeComponents fills the
 * route map in the background from the server when the user is logged in. It then lays a fixed set
 * of local routes over that map and reports through a callback. getActionItemsByViewIdWithParams
 * fetches the actions for one view and caches each response it receives before returning it. The
 * local routes are built once at construction, including JSON navigation-button options whose
 * titles come from string resources.
 */
package app.network

import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.NativeComponentActionsResponse
import co.quarira.mobilemanagebac.data.entity.NativeComponent
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.rentenix.definitions.TLNavButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import secure.prefs.SecurePrefs
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

class NativeComponentsRepository(
    val apiManager: ApiServiceFactory,
    val mbSharedPreferences: SecurePrefs,
    resourceManager: ResourceHelper,
    val applicationScope: CoroutineScope
) {
    /**
     * Keyed by route path, sometimes with brace placeholders such as {GROUP_ID}, and written from
     * the coroutine in updateNativeComponents.
     */
    val nativeComponents: ConcurrentHashMap<String, NativeComponent> = ConcurrentHashMap()
    /**
     * A plain HashMap whose keys are viewId followed by params.toString(); this class only adds
     * entries and never removes them.
     */
    val actionItemsCache: HashMap<String, NativeComponentActionsResponse> = HashMap()

    /**
     * Null params are sent as an empty map but keyed as written. For viewId "v1", null gives the
     * key "v1null", an empty map gives "v1{}" and mapOf("a" to "1") gives "v1{a=1}".
     */
    suspend fun getActionItemsByViewIdWithParams(viewId: String, params: Map<String, String>?)  : NetworkResult<NativeComponentActionsResponse> {

       return executeRequest {
            // If this call throws, the cache write below is never reached, so only responses that
            // were received get cached.
            val data = apiManager.createService(NativeComponentApi::class.java).getComponentActionsByMap(viewId, params ?: emptyMap())
            // cached under the view id joined with the params as passed in (may be null)
            actionItemsCache.put(viewId + params, data)
            data
        }
    }

    /**
     * pull the list of available components from cloud
     */
    fun updateNativeComponents(callback: ((Boolean) -> Unit)?) {
        // Runs on applicationScope, so this method returns at once and the callback fires later
        // from inside the coroutine.
        applicationScope.launch {
            val userLoggedIn = mbSharedPreferences.getBoolean("user_logged_in", false)
            if (userLoggedIn) {
                val results = executeRequest {
                    apiManager.createService(NativeComponentApi::class.java).getNativeComponents()
                }

                // The map is cleared before it is refilled, so routes the server no longer returns
                // are dropped instead of lingering.
                results.doOnSuccess {
                    nativeComponents.clear()
                    nativeComponents.putAll(it)
                }
            } else {
                Timber.d("User is not logged in ")
                // When logged out, the callback gets false and neither server nor local routes are
                // added, so the map keeps its previous contents.
                callback?.invoke(false)
                return@launch
            }
            // This runs whatever the fetch outcome, so local routes overwrite server entries with
            // the same key and the callback reports true even if the fetch did not succeed. For
            // example, a server entry for /teacher/portfolios is replaced by the local
            // portfolio_view one.
            nativeComponents.putAll(navigationComponents)
            callback?.invoke(true)

        }
    }

    /**
     * Built once at construction, reading strings through the resourceManager constructor
     * parameter at that moment. Keys keep their {GROUP_ID}-style placeholders verbatim. The three
     * portfolio routes share the id portfolio_view and differ only in config.
     */
    private val navigationComponents = hashMapOf(
        "/native/accountScreen" to NativeComponent(
            id = "account",
            nativeView = "account",
            config = "account",
            options = null
        ),
        "/native/portalScreen" to NativeComponent(
            id = "portalScreen",
            nativeView = "portalScreen",
            config = "portalScreen",
            options = null
        ),
        "/native/classes" to NativeComponent(
            id = "classes",
            nativeView = "classes",
            config = "classes",
            options = null
        ),
        "/native/attendance_excusal_request" to NativeComponent(
            id = "attendance_excusal_request",
            nativeView = "attendance_excusal_request",
            config = "attendance_excusal_request",
            options = null
        ),
        "/native/dropbox_submission" to NativeComponent(
            id = "dropbox_submission",
            nativeView = "dropbox_submission",
            config = "teacher",
            options = null
        ),
        "/native/teacher_class_online_lessons_new" to NativeComponent(
            id = "edit_online_lesson_new",
            nativeView = "edit_online_lesson_new",
            config = "teacher",
            options = null
        ),
        "/native/unit_stream" to NativeComponent(
            id = "rentenix_student_stream_resources",
            nativeView = "unit_stream",
            config = null,
            options = null
        ),
        "/student/classes/{GROUP_ID}/units/{UNIT_ID}" to NativeComponent(
            id = "rentenix_student_unit_details",
            nativeView = null,
            config = null,
            options = mapOf(
                "navButtons" to JSONArray().apply {
                    // Each TLNavButton becomes a {"title","href"} object, and the array is wrapped
                    // under "buttons". options["navButtons"] ends up as the string
                    // {"buttons":[{unit details},{stream and resources}]}.
                    arrayOf(
                        TLNavButton(
                            title = resourceManager.getString(R.string.unit_details),
                            href = "/student/classes/{GROUP_ID}/units/{UNIT_ID}"
                        ),
                        TLNavButton(
                            title = resourceManager.getString(R.string.stream_and_resources),
                            href = "/native/unit_stream?KEY_UNION=classes&KEY_UNION_ID={GROUP_ID}&unit_id={UNIT_ID}&config=student/classes/units/stream"
                        )
                    ).forEach { item ->
                        put(JSONObject().apply {
                            put("title",item.title);
                            put("href",item.href);
                        })
                    };
                }.let { buttons -> JSONObject().apply { put("buttons", buttons); } }.toString()
            )
        ),
        "/teacher/classes/{GROUP_ID}/units/{UNIT_ID}" to NativeComponent(
            id = "rentenix_teacher_unit_details",
            nativeView = null,
            config = null,
            options = mapOf(
                "navButtons" to JSONArray().apply {
                    // Same shape as the student entry, but the second button links to a teacher
                    // stream_and_resources route instead of /native/unit_stream.
                    arrayOf(
                        TLNavButton(
                            title = resourceManager.getString(R.string.unit_details),
                            href = "/teacher/classes/{GROUP_ID}/units/{UNIT_ID}"
                        ),
                        TLNavButton(
                            title = resourceManager.getString(R.string.stream_and_resources),
                            href = "/teacher/classes/{GROUP_ID}/units/{UNIT_ID}/stream_and_resources"
                        )
                    ).forEach { item ->
                        put(JSONObject().apply {
                            put("title",item.title);
                            put("href",item.href);
                        })
                    };
                }.let { buttons -> JSONObject().apply { put("buttons", buttons); } }.toString()
            )
        ),
        "/parent/classes/{GROUP_ID}/units/{UNIT_ID}" to NativeComponent(
            id = "rentenix_parent_unit_details",
            nativeView = null,
            config = null,
            options = mapOf(
                "navButtons" to JSONArray().apply {
                    // The parent stream button reuses the student /native/unit_stream href,
                    // including its student config value.
                    arrayOf(
                        TLNavButton(
                            title = resourceManager.getString(R.string.unit_details),
                            href = "/parent/classes/{GROUP_ID}/units/{UNIT_ID}"
                        ),
                        TLNavButton(
                            title = resourceManager.getString(R.string.stream_and_resources),
                            href = "/native/unit_stream?KEY_UNION=classes&KEY_UNION_ID={GROUP_ID}&unit_id={UNIT_ID}&config=student/classes/units/stream"
                        )
                    ).forEach { item ->
                        put(JSONObject().apply {
                            put("title",item.title);
                            put("href",item.href);
                        })
                    };
                }.let { buttons -> JSONObject().apply { put("buttons", buttons); } }.toString()
            )

        ),
        "/parent/pa/events/{EVENT_ID}/discussions/{DISCUSSION_ID}" to NativeComponent(
            id = "parent_pa_event_discussion_show",
            nativeView = "discussions_thread_view",
            config = "parent/pa/events",
            options = null
        ),
        "/teacher/pa/events/{EVENT_ID}/discussions/{DISCUSSION_ID}" to NativeComponent(
            id = "teacher_pa_event_discussion_show",
            nativeView = "discussions_thread_view",
            config = "teacher/pa/events",
            options = null
        ),
        "/teacher/portfolios" to NativeComponent(
            id = "portfolio_view",
            nativeView = "portfolio_view",
            config = "teacher",
            options = null
        ),
        "/student/portfolio" to NativeComponent(
            id = "portfolio_view",
            nativeView = "portfolio_view",
            config = "student",
            options = null
        ),
        "/parent/academics/portfolio" to NativeComponent(
            id = "portfolio_view",
            nativeView = "portfolio_view",
            config = "parent",
            options = null
        )
    )
}
