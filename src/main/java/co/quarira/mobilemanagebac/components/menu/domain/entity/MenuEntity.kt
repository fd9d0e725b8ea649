/*
 * Domain model for a menu entry, holding its sub-items, a click action and an optional badge
 * count.
 */
package co.quarira.mobilemanagebac.components.menu.domain.entity

import menu.SubMenuItemEntity

data class MenuEntity(
    val id: String?,
    val name: String?,
    val subtitle: String?,
    val icon: String?,
    val url: String?,
    val menuItems: List<SubMenuItemEntity> = emptyList(),
    val onclick: () -> Unit = {},
    val badgeCount: Int? = null
){
    companion object {
        /**
         * Builds a copy that differs only in badgeCount, so passing null clears the badge. Every
         * other field, including the onclick lambda, carries over.
         */
        fun withBadgeCount(entity: MenuEntity, badgeCount: Int?): MenuEntity {
            return MenuEntity(
                id = entity.id,
                name = entity.name,
                subtitle = entity.subtitle,
                icon = entity.icon,
                url = entity.url,
                menuItems = entity.menuItems,
                onclick = entity.onclick,
                badgeCount = badgeCount
            )
        }
    }
}
