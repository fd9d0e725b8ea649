/*
 * Bundles the parent overview screen's click and refresh handlers into one value that can be
 * passed around as a single parameter.
 */
package co.quarira.mobilemanagebac.overview.parent.ui

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.entity.Event

data class OverviewParentCallBacks(
    val onBackClick: () -> Unit,
    val onRefresh: () -> Unit,
    val onTermClick: () -> Unit,
    val onMenuItemClick: (item: MenuEntity) -> Unit,
    val onEventClick: (item: Event) -> Unit,
    val onHeaderClick: () -> Unit
)
