/*
 * Turns incoming urls into navigation points. A url whose path matches a registered native
 * component, and for which NavConfiguration.findEntry returns an entry, opens that screen with its
 * arguments. Every other url falls back to the web view fragment. findNativeComponent is the
 * matcher that both canNavigate and navigate use. navigate may also switch the active child before
 * it returns, waiting for the switch to finish and then saving that child in secure preferences.
 * getCurrentPoint builds the home point from the component registered for the current role.
 */
package co.quarira.mobilemanagebac.router

import app.analytics.AmplitudeLogger
import android.net.Uri
import android.text.TextUtils
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.database.model.ParentChildDb
import co.quarira.mobilemanagebac.data.entity.NativeComponent
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import app.database.dao.ParentChildDao
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation2.NavPoint
import navigation2.NavTransition
import navigation2.NavigationController
import navigation2.ResumeOnResultLambda
import app.network.NativeComponentsRepository
import secure.prefs.SecurePrefs
import app.ui2.UserRoleResolver
import timber.log.Timber
import util.UrlQuery
import java.net.URL

class NavRouterProvider(private val componentsRepository: NativeComponentsRepository,
                        private val rolesManager: UserRoleResolver,
                        private val mbSharedPreferences: SecurePrefs,
                        private val parentChildRepository: ParentChildDao,
                        private val rentenixManager: RentenixManager,
                        private val analyticTrackingManager: AmplitudeLogger
) : NavigationController {

    /**
     * This is true only for non-null urls that match a registered component, even though navigate
     * itself turns any url into a point.
     */
    override fun canNavigate(url: String?): Boolean {
        return url != null && findNativeComponent(url) != null
    }

    override suspend fun navigate(url: String, transition: NavTransition): NavPoint {
        val result = findNativeComponent(url)

        if (result == null) {
            // The javascript: prefix is stripped and "; true" is appended, so "javascript:doX()"
            // becomes "doX(); true". Unlike the other fallbacks, this one is not logged as a web
            // view entry.
            return if (url.startsWith("javascript:")) {
                NavPoint(
                    R.id.RentenixFragment,
                    mapOf(
                        "javascript" to url.replace("javascript:", "") + "; true"
                    ),
                    transition
                )
            } else {
                analyticTrackingManager.logEnterWebView(url)
                NavPoint(
                    R.id.RentenixFragment,
                    mapOf("url" to url),
                    transition
                )
            }
        }

        val (
            nativeComponent,
            urlArgs
        ) = result

        val queries = UrlQuery.parse(URL(url))
        // A config set on the component wins over a config query parameter.
        val config =
            nativeComponent.config ?: queries["config"]

        val nativeView = nativeComponent.nativeView
        val id = nativeComponent.id

        // Without a view, a config and an id, no screen can be chosen. The web view still receives
        // the id when it exists.
        if (nativeView == null || config == null || id == null) {
            analyticTrackingManager.logEnterWebView(url)

            return NavPoint(
                R.id.RentenixFragment,
                hashMapOf<String, String>().apply {
                    put("url", url)
                    id?.let { put("id", it) }
                },
                transition
            )
        }

        val arguments = hashMapOf(
            "config" to config,
            "url" to url,
            "id" to id,
            "native_view" to nativeView
        ).apply {
            // putAll runs last, so a query parameter named config, url, id or native_view replaces
            // the value set above.
            putAll(queries)
        }

        val entry =
            NavConfiguration.findEntry(
                nativeView = nativeView,
                config = config
            )

        // No screen is registered for this view and config pair, so the web view gets only the
        // url.
        if (entry == null) {
            analyticTrackingManager.logEnterWebView(url)
            return NavPoint(R.id.RentenixFragment, mapOf("url" to url), transition)
        } else {
            // Each of the entry's arg names is filled by position from the url's path segments,
            // skipping any segment equal to "native". For example, args [a, b] with segments [x,
            // 5] give a=x and b=5. When there are fewer segments than args, the
            // IndexOutOfBoundsException is only logged and that arg stays unset.
            if (urlArgs.firstOrNull() != "native") {
                entry.args.forEachIndexed { index, arg ->
                    try {
                        if (urlArgs[index] != "native") {
                            arguments[arg] = urlArgs[index]
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        Timber.d(
                            """
                                map argument exception. Key $index, value $arg. arg list  $arguments
                            """.trimIndent()
                        )
                    }
                }
            } else {
                // A path that starts with "native" gets no positional args; the current role name
                // is added under KEY_ROLE instead.
                arguments["KEY_ROLE"] = rolesManager.getRoleName().toString()
            }
        }

        // selectChild runs only when the child value differs from the stored child_id, and
        // navigate waits for it. A null value becomes an empty string.
        if (queries.containsKey("child")) {
            val childName = queries["child"] ?: ""
            if (mbSharedPreferences.getString("child_id") != childName) {
                this.selectChild(child = childName)
            }
        }

        return NavPoint(
            entry.id,
            arguments,
            transition
        )
    }

    /**
     * For a role X, the lookup key is "/X". Only the non-null config, id and native_view are
     * copied, and with no component the home screen gets empty args.
     */
    override fun getCurrentPoint(): NavPoint {
        val nativeComp =
            componentsRepository.nativeComponents["/" + rolesManager.getRoleName()]

        return if (nativeComp != null) {
            NavPoint(
                R.id.HomeFragment,
                hashMapOf<String, String>().apply {
                    nativeComp.config?.let { put("config", it) }
                    nativeComp.id?.let { put("id", it) }
                    nativeComp.nativeView?.let { put("native_view", it) }
                },
                NavTransition.PUSH
            )
        } else {
            NavPoint(
                R.id.HomeFragment,
                emptyMap(),
                NavTransition.PUSH
            )
        }
    }

    /**
     * Returns the matching native component and the path segments of the url
     */
    fun findNativeComponent(url: String): Pair<NativeComponent, List<String>>? {
        // Components are checked in the map's iteration order and the first match wins, so that
        // order decides between overlapping patterns.
        componentsRepository.nativeComponents.forEach { map ->
            val ncPathParts: List<String> = Uri.parse(map.key).pathSegments
            val urlPathParts: List<String> = Uri.parse(url).pathSegments

            // The segment counts must be equal. A segment in braces then matches only a non-blank,
            // all-digit url segment, and any other segment must be identical. For example,
            // "/a/{id}" matches "/a/42" but not "/a/x".
            val isCongruent = if (ncPathParts.size == urlPathParts.size) {
                for (i in ncPathParts.indices) {
                    val ncPathPart = ncPathParts[i]
                    val urlPathPart = urlPathParts[i]
                    if (ncPathPart.startsWith("{") && ncPathPart.endsWith("}")) {
                        val isUrlPathPartValid = urlPathPart.isNotBlank() && TextUtils.isDigitsOnly(urlPathPart)
                        if (!isUrlPathPartValid) {
                            // return@forEach only skips to the next component; it does not leave
                            // the function.
                            return@forEach
                        }
                    } else {
                        if (ncPathPart != urlPathPart) {
                            return@forEach
                        }
                    }
                }
                true
            } else {
                false
            }

            if (isCongruent) {
                // The url's own segments are returned too, and navigate uses them as positional
                // args.
                return Pair(map.value, urlPathParts)
            }
        }
        return null
    }

    /**
     * This returns quietly when no child has this name. Otherwise it suspends until
     * rentenixManager reports the switch complete, and only then stores the child's id, name and
     * photo. If the coroutine is cancelled before completion, preferences stay unchanged.
     */
    suspend fun selectChild(
        child: String
    ) {
        val parentChild: ParentChildDb = parentChildRepository.findByName(
            name = child
        ) ?: return
        val childId = parentChild.id.toInt()
        suspendCancellableCoroutine<Unit> { continuation ->
            rentenixManager.switchChild(
                childId = childId,
                completed = ResumeOnResultLambda(continuation)
            )
        }
        mbSharedPreferences.putString(
            "child_id", parentChild.id
        )
        mbSharedPreferences.putString(
            "child_name", parentChild.name
        )
        mbSharedPreferences.putString(
            "child_photo", parentChild.photoUrl
        )
    }

}
