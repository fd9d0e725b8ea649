/*
 * Wraps the menu responses and converts each one into a domain MenuEntity, turning its nested
 * entries into SubMenuItemEntity children.
 */
package co.quarira.mobilemanagebac.components.menu.data.response

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import menu.SubMenuItemEntity

data class MenusResponse(
    private val items: List<MenuResponse>
) {
    /**
     * Keeps the order and count of items. A missing nested_menu gives an empty menuItems list
     * instead of null, and onclick and badgeCount keep their MenuEntity defaults.
     */
    fun toMenuEntities(): List<MenuEntity> {
        return items.map { item ->
            MenuEntity(
                id = item.id,
                name = item.title,
                subtitle = item.subtitle,
                icon = item.icon,
                url = item.url,
                menuItems = item.nestedMenu?.map {
                    // NestedMenuResponse.id is an Int, passed as the SubMenuItemEntity id; dotColor
                    // becomes its color.
                    SubMenuItemEntity(
                        id = it.id,
                        name = it.title,
                        url = it.url,
                        color = it.dotColor
                    )
                } ?: emptyList()
            )
        }
    }
}
