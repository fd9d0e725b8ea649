/*
 * RentenixRoute describes one navigation target: an href plus how to visit it (action, origin,
 * source), what to show (titles, buttons) and flags such as popToRoot and coldBoot. It is built
 * from a loosely typed map, from a URL, or from a Parcel, and writeToParcel and CREATOR must keep
 * the same field order. getPathParams matches the href against the template held in
 * componentMapping to pull out numeric path values. The companion holds the local native URLs and
 * the host and path lists that isExternalUrl checks.
 */
package co.quarira.mobilemanagebac.rentenix.definitions

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import co.quarira.mobilemanagebac.data.entity.NativeComponent

import java.io.Serializable
import java.net.URL
import java.util.HashMap

import app.bridge2.TLNavButtons
import app.bridge2.NavItemType
import ko.Origin
import app.bridge2.VisitKind

/**
 * Every field is mutable. equals and hashCode are written out below, so they use only six fields
 * rather than the full data-class comparison.
 */
data class RentenixRoute(
    var title: String?,
    var subtitle: String?,
    var titleImage: String?,
    var action: VisitKind?,
    var origin: Origin?,
    var source: NavItemType,
    var href: String?,
    var orgHref: String?,
    var executeJS: String?,
    var navButtons: TLNavButtons?,
    var actionButtons: Array<TLActionButton>,
    var leftButton: TLActionButton?,
    var popToRoot: Boolean,
    var coldBoot: Boolean,
    var retainFullScreen: Boolean,
    var hideNavigation: Boolean,
    var componentMapping: Pair<String, NativeComponent>?
): Parcelable, Serializable {

    /**
     * Starts from all-default values and overwrites each field from the map. Missing keys keep
     * their defaults, a string key holding a non-string becomes null, and componentMapping is
     * never set here.
     */
    constructor(map: HashMap<String, Any>) : this(
        null, null, null, null, Origin.standard, NavItemType.generic, null, null, null, null, arrayOf(), null, false, false, false, false, null
    ) {
        this.title = map["title"] as? String
        this.subtitle = map["subtitle"] as? String
        this.titleImage = map["titleImage"] as? String

        // A present key must hold the exact enum constant name. A non-string value fails at !!,
        // and an unknown name makes valueOf throw. When the key is absent, origin falls back to
        // standard and source to generic.
        action = if (map.containsKey("action")) VisitKind.valueOf((map["action"] as? String)!!) else null
        origin = if (map.containsKey("origin")) Origin.valueOf((map["origin"] as? String)!!) else Origin.standard
        this.source = if (map.containsKey("source")) NavItemType.valueOf((map["source"] as? String)!!) else NavItemType.generic

        href = (map["href"] as? String)
        executeJS = map["executeJS"] as? String
        orgHref = map["orgHref"] as? String

        // Each navigation button is appended by building a new TLNavButtons, so with buttons A
        // and B the result holds [A, B] in map order; entries that are not maps are skipped.
        val mapList = if (map.containsKey("navButtons")) map["navButtons"] as Array<Map<String, Any>> else null
        if (mapList != null) {
            // Seeded with an empty holder so the first append has a button list to extend.
            navButtons = TLNavButtons(arrayOf())
            mapList.forEach { button ->
                (button as? Map<String, Any>)?.let { buttonMap ->
                    navButtons?.buttons?.let { buttons -> navButtons = TLNavButtons(buttons + TLNavButton(buttonMap)) }
                }
            }
        }

        // Any array is accepted here. Only its map entries become buttons, so an absent key or an
        // array of non-maps leaves zero action buttons.
        var list = if (map.containsKey("actionButtons")) map["actionButtons"] as Array<*> else null
        actionButtons = arrayOf()

        list?.forEach { button ->
            (button as? Map<String, Any>)?.let { actionButtons += TLActionButton(it) }
        }
        // If leftButton is present, it must be a map; any other value fails at !!.
        leftButton = if (map.containsKey("leftButton")) TLActionButton((map["leftButton"] as? Map<String, Any>)!!) else null

        // Only a real Boolean counts for this and the three flags below. A string "true" or a
        // number leaves the flag false.
        this.popToRoot = (map["popToRoot"] as? Boolean) ?: false

        this.coldBoot = (map["coldBoot"] as? Boolean) ?: false

        this.retainFullScreen = (map["retainFullScreen"] as? Boolean) ?: false

        this.hideNavigation = (map["hideNavigation"] as? Boolean) ?: false
    }

    /**
     * Only href is taken from the URL; all other fields get the same defaults as the map
     * constructor.
     */
    constructor(url: URL) : this(
        null, null, null, null, Origin.standard, NavItemType.generic, url.toString(),
        null, null, null,
        emptyArray(), null, false, false, false, false, null
    )

    /**
     * Rebuilt on every read. A null href gives null, and a malformed href throws
     * MalformedURLException.
     */
    val url: URL?
        get() = href?.let { URL(it) }

    fun setOriginToJavascript() {
        origin = Origin.javascript
    }

    fun setSourceToReplaceLink() {
        source = NavItemType.replaceLink
    }

    fun markColdBoot() {
        coldBoot = true
    }

    /**
     * Each "{name}" segment of the template is paired with the href segment at the same index. For
     * example, the template /classes/{id}/files against href /classes/42/files gives {id=42},
     * while /classes/abc/files gives an empty map. The href needs at least as many segments as the
     * template.
     */
    fun getPathParams(): Map<String, String> {
        val fetchedHref = componentMapping?.first
        if (fetchedHref != null && fetchedHref is String) {
            val hrefPathSteps = Uri.parse(fetchedHref).pathSegments
            val pathSteps = Uri.parse(this.href).pathSegments

            var result = HashMap<String, String>()
            // "{name}" segments of the mapping pick up numeric segments of the href
            hrefPathSteps.forEachIndexed { index, item ->
                if (item.startsWith("{") && item.endsWith("}") && pathSteps[index] != null && TextUtils.isDigitsOnly(pathSteps[index])) {
                    // Strips the braces, so "{id}" becomes the key "id".
                    result[item.drop(1).dropLast(1)] = pathSteps[index]
                }
            }
            return result
        }
        // With no componentMapping there is nothing to match against.
        return emptyMap()
    }

    // Only the visit-relevant fields take part in equality
    override fun equals(other: Any?): Boolean {
        // titleImage, origin, orgHref, the buttons, the four flags and componentMapping are
        // ignored. Two routes that differ only in coldBoot therefore compare equal.
        if (other is RentenixRoute) {
            return href == other.href && action == other.action && source == other.source &&
                executeJS == other.executeJS && title == other.title && subtitle == other.subtitle
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals compares, so equal routes hash alike; listOf
        // tolerates the null entries.
        return listOf(href, action, source, executeJS, title, subtitle).hashCode()
    }

    public companion object {
        const val LOCAL_NATIVE_HOST = "local.mobileapp"
        const val LOCAL_NATIVE_URL = "https://$LOCAL_NATIVE_HOST"
        const val LOCAL_NATIVE_VIEWPATH = "/native"
        const val LOCAL_NATIVE_PORTAL_SERVICE_PATH = "/accounts_portal_service"
        const val LOCAL_NATIVE_VIEWURL = LOCAL_NATIVE_URL + LOCAL_NATIVE_VIEWPATH
        const val LOCAL_GENERIC_VIEWPATH = LOCAL_NATIVE_VIEWURL + "/_generic"
        const val PORTAL_SERVICE_URL = LOCAL_NATIVE_URL + LOCAL_NATIVE_PORTAL_SERVICE_PATH
        const val RESET_PASSWORD_PATH_FRAGMENT = "/reset-password/"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RentenixRoute> {
            override fun newArray(size: Int) = arrayOfNulls<RentenixRoute>(size)
            override fun createFromParcel(parcel: Parcel): RentenixRoute {
                // Reads values in exactly the order writeToParcel writes them. A 0/1 int comes
                // before each nullable enum or button, and a count comes before the action
                // buttons.
                return RentenixRoute(
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    titleImage = parcel.readString(),
                    action = if (parcel.readInt() == 0) {
                        null
                    } else {
                        VisitKind.valueOf(parcel.readString() as String)
                    },
                    origin = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Origin.valueOf(parcel.readString() as String)
                    },
                    source = NavItemType.valueOf(parcel.readString() as String),
                    href = parcel.readString(),
                    orgHref = parcel.readString(),
                    executeJS = parcel.readString(),
                    navButtons = parcel.readInt().takeIf { it != 0 }
                        ?.let { TLNavButtons.CREATOR.createFromParcel(parcel) },
                    actionButtons = Array(parcel.readInt()) { TLActionButton.CREATOR.createFromParcel(parcel) },
                    leftButton = parcel.readInt()
                        .takeIf { it != 0 }
                        ?.let { TLActionButton.CREATOR.createFromParcel(parcel) },
                    popToRoot = parcel.readInt() != 0,
                    coldBoot = parcel.readInt() != 0,
                    retainFullScreen = parcel.readInt() != 0,
                    hideNavigation = parcel.readInt() != 0,
                    componentMapping = parcel.readSerializable() as Pair<String, NativeComponent>?
                )
            }
        }
        /**
         * These are compared as prefixes of the URL path, so /dashboard/wsc/pypx matches as well.
         */
        val EXTERNAL_PATHES = arrayOf("/pyp/", "/dashboard/wsc/pyp")
        /**
         * These are matched against the first label of the host, followed by a dot.
         */
        val FORWARD_TO_BROWSER_DOMAINS = arrayOf(
            "", "www", "help", "status", "account", "accounts", "subjectcentre", "status", "qb", "events", "public-stage"
        )
        /**
         * Being empty, this list never matches.
         */
        val FORWARD_TO_BROWSER_STARTUP_PATHES = arrayOf<String>()
        val DIRECT_DOWNLOAD_DOMAINS = arrayOf(
            "cdnp.prod.vendor.example", "cdnp.dev.vendor.example",
        )

        // Whether the URL is to be opened outside the app
        fun isExternalUrl(url: URL): Boolean {
            // Returns true on any path or host match. A host starting HELP. is lowercased and
            // matches the help entry; path checks stay case-sensitive.
            val trackFromPaths = EXTERNAL_PATHES.any { path ->
                url.path.startsWith(path)
            }
            val directStartUrlPaths = FORWARD_TO_BROWSER_STARTUP_PATHES.any { path ->
                url.path.startsWith(path)
            }
            val trackFromDomains = FORWARD_TO_BROWSER_DOMAINS.any { host ->
                val searchUrl = "$host."
                url.host.lowercase().startsWith(searchUrl)
            }
            return trackFromPaths || trackFromDomains || directStartUrlPaths
        }
    }

    override fun describeContents() = 0
    /**
     * Strings are written directly, since writeString accepts null. Nullable enums and parcelables
     * get a 0/1 presence int first.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(titleImage)
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stored by constant name, which CREATOR turns back with valueOf.
            out.writeString(action?.name)
        }
        if (origin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(origin?.name)
        }
        out.writeString(source.name)
        out.writeString(this.href)
        out.writeString(this.orgHref)
        out.writeString(this.executeJS)
        if (navButtons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            navButtons?.writeToParcel(out, i)
        }
        // The count goes first so CREATOR can size the array before reading each button.
        out.writeInt(actionButtons.size)
        actionButtons.forEach { button ->
            button.writeToParcel(out, i)
        }
        if (leftButton == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            leftButton?.writeToParcel(out, i)
        }
        // Each boolean is stored as 1 or 0, and CREATOR reads any non-zero value as true.
        out.writeInt(if (this.popToRoot) 1 else 0)
        out.writeInt(if (this.coldBoot) 1 else 0)
        out.writeInt(if (this.retainFullScreen) 1 else 0)
        out.writeInt(if (this.hideNavigation) 1 else 0)
        // Written with Java serialization, which also records a null componentMapping.
        out.writeSerializable(this.componentMapping)
    }
}
