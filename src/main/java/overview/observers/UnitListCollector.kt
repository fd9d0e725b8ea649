/*
 * Shows the units title and grid only for a non-empty list, and installs a fresh UnitListAdapter
 * whose clicks go through OpenUrlLambda.
 */
package overview.observers

import app.util.extension.setGridLayout
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import unit.list.UnitListAdapter

internal suspend fun collectUnitList(fragment: OverviewFragment, units: List<UnitEntity>) {
    fragment.ensureViewCreated()
    val binding = fragment.binding
    binding.tvTitleUnit.setVisible(units.isNotEmpty())
    binding.rvUnits.also {
        it.setVisible(units.isNotEmpty())
        // The layout is chosen from isTablet with 2 as the grid argument, and is reapplied on
        // every emission.
        it.setGridLayout(fragment.deviceManager.isTablet(), 2)
        it.adapter = UnitListAdapter(OpenUrlLambda(fragment), units)
    }
}
