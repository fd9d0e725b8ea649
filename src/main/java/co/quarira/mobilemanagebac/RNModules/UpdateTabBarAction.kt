/*
 * Applies a tab bar configuration from JavaScript to the main activity. With an items key, it
 * builds TabBarItem objects, adds the tab bar if any were built, and updates the active, default
 * and selected items. Without that key, it removes the tab bar. Each mainActivity call is skipped
 * when the manager has none.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.util.ReadableMapUtils
import co.quarira.mobilemanagebac.util.pickString
import com.facebook.react.bridge.ReadableMap

internal class UpdateTabBarAction(
    private val tabBarConfig: ReadableMap,
    private val manager: TLManager
) : () -> Unit {
    override fun invoke() {
        if (tabBarConfig.hasKey("items")) {
            val rnItems = tabBarConfig.getArray("items")
            // Once items is present, activeItems and defaultItems are read with non-null
            // assertions, so the config must carry all three arrays.
            val arrayList = ReadableMapUtils.toArrayList(rnItems!!)

            val rnActiveItems = tabBarConfig.getArray("activeItems")
            val activeItems = ReadableMapUtils.toArrayList(rnActiveItems!!)

            val rnDefaultItems = tabBarConfig.getArray("defaultItems")
            val defaultItems = ReadableMapUtils.toArrayList(rnDefaultItems!!)
            val selectedItem = tabBarConfig.pickString("selectedItem")
            val items = mutableListOf<TabBarItem>()
            arrayList?.forEach { map ->
                var href = (map as HashMap<String, Any>)["href"] as String
                if (href.startsWith("/")) {
                    val baseURLString = this.manager.baseURLString
                    href = baseURLString + href
                }
                // id and href must be strings. A missing title, icon or badgeValue falls back to
                // empty text.
                val tabBarItem = TabBarItem(
                    identifier = map["id"] as String,
                    href = href,
                    title = map["title"] as? String ?: "",
                    icon = map["icon"] as? String ?: "",
                    badgeValue = map["badgeValue"] as? String ?: ""
                )
                items.add(tabBarItem)
            }
            if (items.size > 0) {
                val mainActivity = this.manager.mainActivity
                mainActivity?.addAppTabBar(items)
            }

            if (activeItems != null && defaultItems != null) {
                val mainActivity = this.manager.mainActivity
                mainActivity?.updateTabBar(activeItems, defaultItems, selectedItem)
            }
        } else {
            val mainActivity = this.manager.mainActivity
            mainActivity?.removeAppTabBar()
        }
    }
}
