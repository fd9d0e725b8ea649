/*
 * Builds the state behind a Rentenix web page screen from saved navigation arguments. On creation
 * it finds the native component matching the saved "id" and turns its "navButtons" option into nav
 * buttons. It then resolves a RentenixRoute: a saved "ROUTE" wins, otherwise one is built from the
 * saved url, or from jsInitPage when a "javascript" argument exists. Page metadata, nav items and
 * the flags are plain mutable fields for the screen to fill.
 */
package co.quarira.mobilemanagebac.rentenix.viewModel

import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import app.network.NativeComponentsRepository
import co.quarira.mobilemanagebac.rentenix.definitions.TLNavButton
import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import app.bridge2.TLNavButtons
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject
import co.quarira.mobilemanagebac.rentenix.ui.ViewModelEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import java.net.MalformedURLException
import java.net.URL

class RentenixViewModel(
    savedStateHandle: SavedStateHandle,
    rentenixManager: RentenixManager,
    nativeComponentsRepository: NativeComponentsRepository
) : BaseViewModel() {

    companion object {
        /**
         * The generated equals and hashCode compare the Array fields by reference, so two
         * instances whose arrays hold the same contents are not equal.
         */
        data class PageMetaData(
            var title: String,
            var locale: String,
            var actionButtons: Array<HashMap<String, Any>>,
            var navTabTitle: String?,
            var navTabMenu: Array<HashMap<String, String>>?,
            var navTabItems: Array<HashMap<String, Any>>?,
            var navTabActiveUrl: String,
            var hasSideBar: Boolean,
            var replaceUrls: Array<String>,
            var subPageUrls: Array<String>,
            var localNativeUrls: HashMap<String, HashMap<String, String>>,
            var backUrls: Array<String>,
            var coldBootUrls: Array<String>,
            var scripts: String? = null
        )

        // Returns the non-empty "/"-separated segment at the given index, or null when there are fewer segments.
        fun getPathSegment(index: Int, url: String?): String? {
            /**
             * Empty parts are dropped, so "/a/b/" gives ["a", "b"]: index 1 returns "b", index 2
             * returns null, and a null url yields no segments.
             */
            return url.orEmpty().split("/").filterNot(String::isEmpty).let { items ->
                if (index < items.size) items[index] else null
            }
        }
    }

    /**
     * These flags start false, and nothing in this class changes them afterwards.
     */
    var isRouteLoaded = false
    var isNavigating = false
    var isBootComplete = false
    var pageMetaData: PageMetaData? = null
    var localNavItems = arrayOf<RentenixFragment.LocalNavItem>()

    /**
     * Read once at construction; null when no "url" argument was saved.
     */
    val url: String? = savedStateHandle["url"]

    var route: RentenixRoute? = null

    /** Events for the fragment, such as the page having loaded. */
    val notificationFlow = MutableSharedFlow<ViewModelEvent>()

    init {
        val id: String? = savedStateHandle["id"]
        // Keeps the whole map entry as a key-value pair, so the route carries both the key and the
        // component; null when no component has this id.
        val component = nativeComponentsRepository.nativeComponents.entries.find { it.value.id == id }?.toPair()

        // The option must be JSON with a "buttons" array; each entry needs a "title", since
        // getString throws without one, while "href" is read with optString and is optional.
        val componentNavItems = component?.second?.options?.get("navButtons").let {
            if(it != null) TLNavButtons(
                JSONObject(it).getJSONArray("buttons").let { item ->
                    Array(item.length()) {
                        val button = item.getJSONObject(it)
                        TLNavButton(button.getString("title"), button.optString("href"))
                    }
                }
            ) else null
        }

        val executeJS: String? = savedStateHandle["javascript"]
        route = route ?: savedStateHandle.get<RentenixRoute>("ROUTE")
        if(route == null) {
            // Without a "javascript" argument the route opens the saved url; with one, it opens
            // jsInitPage and carries the script to run there.
            route = if (executeJS == null) {
                try {
                    RentenixRoute(URL(url)).apply {
                        this.executeJS = savedStateHandle["KEY_EXECUTE_JS"]
                        navButtons = componentNavItems
                        componentMapping = component
                    }
                } catch (e: MalformedURLException) {
                    // A malformed URL is reported to Crashlytics with the url as a custom key and
                    // leaves route null instead of crashing the view model.
                    FirebaseCrashlytics.getInstance().setCustomKey("URL", url.toString())
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
            } else {
                try {
                    RentenixRoute(URL(rentenixManager.jsInitPage)).apply {
                        this.executeJS = executeJS
                        navButtons = componentNavItems
                        componentMapping = component
                    }
                } catch (e: MalformedURLException) {
                    FirebaseCrashlytics.getInstance().setCustomKey("URL", url.toString())
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
            }
        }

        setLoading(false)
    }

}
