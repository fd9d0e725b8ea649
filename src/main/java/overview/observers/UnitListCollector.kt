package overview.observers

import app.util.extension.setColumns
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import unit.list.UnitListAdapter

/**
 * Title and list are hidden together when there are no units; the adapter is still replaced.
 */
internal suspend fun collectUnitList(fragment: OverviewFragment, units: List<Any>) {
    fragment.ensureViewCreated()
    val binding = fragment.binding
    binding.tvTitleUnit.setVisible(units.isNotEmpty())
    binding.rvUnits.also {
        it.setVisible(units.isNotEmpty())
        // Tablets get two columns.
        it.setColumns(fragment.deviceManager.isTablet(), colspanSpanCount = 2)
        it.adapter = UnitListAdapter(OpenUnitFunction(fragment), units)
    }
}
