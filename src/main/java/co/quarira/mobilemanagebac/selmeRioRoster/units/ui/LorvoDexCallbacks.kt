/*
 * Bundles the unit list screen's event handlers into one value. Unit clicks pass the unit and its
 * list index, and scrolling passes a position.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.units.ui

import co.quarira.mobilemanagebac.unit.data.UnitEntity

data class LorvoDexCallbacks(
    val onUnitCLick: (UnitEntity, Int) -> Unit,
    val onUnitEndClick: (UnitEntity, Int) -> Unit,
    val onQueryChange: (String) -> Unit,
    val onClearSearchClick: () -> Unit,
    val onSearchClick: () -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onCreateUnitPlanClick: () -> Unit,
    val onScrollList: (Int) -> Unit
)
