/*
 * Describes a navigation target and works out its kind: a route is filled from a React Native map,
 * a URL or a Parcel, then type uses nativeComponent and href to pick a native screen, a native
 * action or a web page. The companion's helpers resolve relative paths against a base URL and
 * decide which web URLs leave the app, either by a host mismatch or by path and subdomain lists.
 * Parcel writing and reading walk the fields in one fixed order, so writeToParcel and CREATOR must
 * change together.
 */
package co.quarira.mobilemanagebac.util

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import co.quarira.mobilemanagebac.data.entity.NativeComponent

import com.facebook.react.bridge.ReadableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * Route to a screen, built from a React Native map, a URL or a Parcel. equals and hashCode use only
 * href, action, source, title and subtitle.
 */
data class TLRoute(
    var title: String?,
    var subtitle: String?,
    var titleImage: String?,
    var action: TLAction?,
    var origin: TLRequestOrigin?,
    var source: TLRequestSource,
    var href: String?,
    var orgHref: String?,
    var actionButtons: Array<TLActionButton>,
    var leftButton: TLActionButton?,
    var popToRoot: Boolean,
    var coldBoot: Boolean,
    var retainFullScreen: Boolean,
    var hideNavigation: Boolean,
    var nativeComponent: NativeComponent? = null
) : Parcelable{

    /**
     * Starts from the same defaults as the URL constructor, then overwrites each field from the
     * map. Absent keys keep their default, while an enum string that matches no constant makes
     * valueOf throw.
     */
    constructor(map: ReadableMap) : this(
        title = null,
        subtitle = null,
        titleImage = null,
        action = null,
        origin = TLRequestOrigin.native_,
        source = TLRequestSource.generic,
        href = null,
        orgHref = null,
        actionButtons = arrayOf(),
        leftButton = null,
        popToRoot = false,
        coldBoot = false,
        retainFullScreen = false,
        hideNavigation = false
    ) {
        title = map.pickString("title")
        subtitle = map.pickString("subtitle")
        titleImage = map.pickString("titleImage")
        action = if (map.hasKey("action")) {
            TLAction.valueOf(map.getString("action")!!)
        } else null

        // An absent origin falls back to native_, so routes built from a map never have a null
        // origin.
        origin = if (map.hasKey("origin")) {
            TLRequestOrigin.valueOf(map.getString("origin")!!)
        } else TLRequestOrigin.native_

        source = if (map.hasKey("source")) {
            TLRequestSource.valueOf(map.getString("source")!!)
        } else TLRequestSource.generic

        href = map.pickString("href")
        orgHref = map.pickString("orgHref")

        actionButtons = arrayOf()
        // A missing key leaves the array empty; null entries inside the array are skipped, so two
        // maps and one null give two buttons.
        val actionButtonsArray = if (map.hasKey("actionButtons")) {
            map.getArray("actionButtons")
        } else null
        if (actionButtonsArray != null) {
            actionButtons = arrayOf()
            val actionButtonsCount = actionButtonsArray.size()
            if (actionButtonsCount > 0) {
                var i = 0
                // Runs i from 0 to size minus 1; the size check above keeps it from reading index
                // 0 of an empty array.
                while (true) {
                    val actionButtonMap = actionButtonsArray.getMap(i)
                    if (actionButtonMap != null) {
                        actionButtons += TLActionButton(actionButtonMap)
                    }
                    if (i + 1 >= actionButtonsCount) break
                    i += 1
                }
            }
        }

        // A present leftButton key must hold a map, otherwise the !! throws.
        leftButton = if (map.hasKey("leftButton")) {
            TLActionButton(map.getMap("leftButton")!!)
        } else null

        // Each absent flag reads as false.
        popToRoot =
            if (map.hasKey("popToRoot")) map.getBoolean("popToRoot") else false
        coldBoot =
            if (map.hasKey("coldBoot")) map.getBoolean("coldBoot") else false
        retainFullScreen =
            if (map.hasKey("retainFullScreen")) map.getBoolean("retainFullScreen") else false
        hideNavigation =
            if (map.hasKey("hideNavigation")) map.getBoolean("hideNavigation") else false
    }

    /**
     * Only href comes from the URL and every other field keeps the defaults above, so the route is
     * web unless its href starts with the local native host and a slash.
     */
    constructor(url: URL) : this(
        title = null,
        subtitle = null,
        titleImage = null,
        action = null,
        origin = TLRequestOrigin.native_,
        source = TLRequestSource.generic,
        href = null,
        orgHref = null,
        actionButtons = arrayOf(),
        leftButton = null,
        popToRoot = false,
        coldBoot = false,
        retainFullScreen = false,
        hideNavigation = false
    ) {
        href = url.toString()
    }

    /**
     * The URL is built on each read, so an href that is not a valid URL makes this getter throw
     * MalformedURLException.
     */
    val url: URL?
        get() = if (href != null) URL(href) else null

    @get:Throws(MalformedURLException::class)
    val orgUrl: URL?
        get() = if (orgHref != null) URL(orgHref) else null
    /**
     * Parsed with Android's Uri rather than URL.
     */
    val uri: Uri?
        get() = if (href != null) Uri.parse(href) else null

    val isLocalNativeURL: Boolean
        get() = href != null && href!!.startsWith(LOCAL_NATIVE_URL + "/")

    val type: TLRouteType
        get() {
            // An attached native component takes precedence over whatever href says.
            if (nativeComponent != null) return TLRouteType.native_

            return if (isLocalNativeURL) {
                var isNativeViewPath = url?.path?.startsWith("$LOCAL_NATIVE_VIEWPATH/") == true

                if (isNativeViewPath) {
                    TLRouteType.native_
                } else {
                    TLRouteType.nativeAction
                }
            } else {
                // A null href or any href outside the local host is web.
                TLRouteType.web
            }
        }

    val moduleName: String
        get() = href!!.replace("$LOCAL_NATIVE_URL$LOCAL_NATIVE_VIEWPATH/", "")

    /**
     * Same stripping as moduleName, so both return the same text for a given href.
     */
    val viewName: String
        get() = href!!.replace("$LOCAL_NATIVE_URL$LOCAL_NATIVE_VIEWPATH/", "")

    /**
     * Enum fields are compared by identity, which for enum constants matches equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is TLRoute &&
                href == other.href &&
                action === other.action &&
                source === other.source &&
                title == other.title &&
                subtitle == other.subtitle
    }

    /**
     * Hashes the same five fields that equals compares, keeping the two consistent; the list hash
     * accepts nulls.
     */
    override fun hashCode(): Int {
        return listOf(href, action, source, title, subtitle).hashCode()
    }

    /**
     * Local native routes and routes without a url are never external here; web routes go on to
     * the companion check.
     */
    fun isExternalWebURL(baseURL: URL?): Boolean {
        return type === TLRouteType.web && url != null && isExternalWebURL(
            url!!,
            baseURL
        )
    }

    companion object {
        /**
         * Path prefixes that make forwardURL return true.
         */
        private val EXTERNAL_PATHES = arrayOf(
            "/pyp/",
            "/dashboard/wsc/pyp"
        )
        /**
         * Empty, so it never adds a match in forwardURL.
         */
        private val FORWARD_TO_BROWSER_STARTUP_PATHES = arrayOf<String>()
        /**
         * Subdomain labels; forwardURL tests whether the lowercased host starts with each label
         * followed by a dot, so help.school.org matches help.
         */
        private val FORWARD_TO_BROWSER_DOMAINS = arrayOf(
            "",
            "www",
            "help",
            "status",
            "account",
            "accounts",
            "subjectcentre",
            "status",
            "qb",
            "events",
            "public-stage"
        )
        val DIRECT_DOWNLOAD_DOMAINS = arrayOf(
            "cdnp.prod.learnhub.example",
            "cdnp.dev.learnhub.example"
        )
        const val RESET_PASSWORD_PATH_FRAGMENT = "/reset-password/"
        const val LOCAL_NATIVE_HOST = "local.mobileapp"
        /**
         * Prefix that isLocalNativeURL, type and moduleName test against.
         */
        const val LOCAL_NATIVE_URL = "https://$LOCAL_NATIVE_HOST"
        const val LOCAL_GENERIC_VIEWPATH = "$LOCAL_NATIVE_URL/native/_generic"

        const val LOCAL_NATIVE_VIEWPATH = "/native"

        fun urlWithBaseURL(baseURLString: String, urlString: String): URL {
            return try {
                if (urlString.startsWith("/")) URL(baseURLString + urlString) else URL(urlString)
            } catch (e1: MalformedURLException) {
                FirebaseCrashlytics.getInstance().recordException(
                    MalformedURLException(
                        "baseUrl $baseURLString, url $urlString"
                    )
                )
                URL("https://learnhub.example")
            }
        }

        // Forwards when the path starts with a listed path or the host starts with a listed subdomain
        fun forwardURL(url: URL): Boolean {
            val shouldForward_byPath = EXTERNAL_PATHES.any { s: String ->
                (url.path).startsWith(
                    s
                )
            }
            val shouldForward_byPathStartupOnly =
                FORWARD_TO_BROWSER_STARTUP_PATHES.any { s: String ->
                    (url.path).startsWith(
                        s
                    )
                }
            val shouldForward_byDomain =
                FORWARD_TO_BROWSER_DOMAINS.any { s: String ->
                    url.host.lowercase(Locale.getDefault()).startsWith("$s.")
                }
            return shouldForward_byPath || shouldForward_byPathStartupOnly || shouldForward_byDomain
        }

        /**
         * With a null base the host is compared with itself, so only forwardURL decides. Otherwise
         * a case-insensitive host mismatch alone makes the URL external; host App.School.org
         * against base app.school.org stays internal unless forwardURL matches.
         */
        fun isExternalWebURL(url: URL, baseURL: URL?): Boolean {
            return url.host.compareTo(
                baseURL?.host ?: url.host,
                ignoreCase = true
            ) != 0 || forwardURL(url)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TLRoute> {
            // Reads fields in exactly the order writeToParcel writes them. Enum values come back
            // by name, and each nullable one is preceded by a 0/1 presence flag.
            override fun createFromParcel(parcel: Parcel): TLRoute {
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val titleImage = parcel.readString()
                val action = if (parcel.readInt() == 0) null else TLAction.valueOf(parcel.readString()!!)
                val origin = if (parcel.readInt() == 0) null else TLRequestOrigin.valueOf(parcel.readString()!!)
                val source = TLRequestSource.valueOf(parcel.readString()!!)
                val href = parcel.readString()
                val orgHref = parcel.readString()
                val actionButtonsSize = parcel.readInt()
                // The count comes first, then that many buttons are read in sequence.
                val actionButtons = Array(actionButtonsSize) { TLActionButton.CREATOR.createFromParcel(parcel)}
                val leftButton = if (parcel.readInt() == 0) null else TLActionButton.CREATOR.createFromParcel(parcel)
                val popToRoot = parcel.readInt() != 0
                val coldBoot = parcel.readInt() != 0
                val retainFullScreen = parcel.readInt() != 0
                val hideNavigation = parcel.readInt() != 0
                // Uses this class's loader so NativeComponent can be resolved while unparcelling.
                val nativeComponent = parcel.readParcelable<NativeComponent>(
                    TLRoute::class.java.classLoader
                )

                return TLRoute(
                    title,
                    subtitle,
                    titleImage,
                    action,
                    origin,
                    source!!,
                    href,
                    orgHref,
                    actionButtons,
                    leftButton,
                    popToRoot,
                    coldBoot,
                    retainFullScreen,
                    hideNavigation,
                    nativeComponent
                )
            }


            override fun newArray(size: Int): Array<TLRoute?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nullable enums and leftButton are written as 1 followed by the value, or as 0 alone.
     * Booleans are written as ints, and nativeComponent goes last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(titleImage)
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(action!!.name)
        }
        if (origin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(origin!!.name)
        }
        // source is non-null by its type and is written by name with no presence flag.
        dest.writeString(source!!.name)
        dest.writeString(href)
        dest.writeString(orgHref)
        // The size goes before the buttons so the reader knows how many to read.
        dest.writeInt(actionButtons.size)
        for (actionButton in actionButtons) {
            actionButton.writeToParcel(dest, flags)
        }
        if (leftButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            leftButton!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (popToRoot) 1 else 0)
        dest.writeInt(if (coldBoot) 1 else 0)
        dest.writeInt(if (retainFullScreen) 1 else 0)
        dest.writeInt(if (hideNavigation) 1 else 0)
        dest.writeParcelable(nativeComponent, flags)
    }

    /**
     * No special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }
}
