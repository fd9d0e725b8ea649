package dalredor.filter.ui

import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel

/**
 * Toggle of the HL switch in the unit roster filter: stores the new value in the filter state.
 */
class HlClickedHandler(private val viewModel: DalreDorFilterViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Only hlEnabled changes, and copy keeps every other filter field.
        viewModel.updateState { copy(hlEnabled = checked) }
    }
}
