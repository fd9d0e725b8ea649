/*
 * Applies a navigation update from JavaScript to the main activity. It does so only when the visit
 * identifier is empty or matches the manager's current visit; other identifiers drop the update.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.util.pickString

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

internal class TLManagerUpdateNavigationAction( private val visitIdentifier: String,
                                                private val manager: TLManager,
                                                private val options: ReadableMap,
                                                private val title: String,
                                                private val buttons: ReadableArray) : () -> Unit {
    override fun invoke() {
        if (visitIdentifier == "" || visitIdentifier == manager.currentVisitIdentifier()) {
            // A missing or null subMenu becomes an empty array, so updateNavigation always
            // receives an array.
            val subMenu: ReadableArray = if (options.hasKey("subMenu")) options.getArray("subMenu") ?: Arguments.createArray() else Arguments.createArray()
            val selectedTabBarItem = options.pickString("selectedTabBarItem")
            // The URL falls back to manager.currentLocation. A path such as "/home" is prefixed
            // with baseURLString, while an absolute URL passes through unchanged.
            val url = options.pickString("currentURL") ?: manager.currentLocation
            manager.mainActivity?.updateNavigation(manager, title, buttons, subMenu, (
                    if (url.startsWith('/')) {
                        manager.baseURLString + url
                    } else {
                        url
                    }))
            // The tab bar selection changes only when selectedTabBarItem is present.
            selectedTabBarItem?.let { manager.mainActivity?.appTabBarSelectItem(it) }
        }
    }
}
