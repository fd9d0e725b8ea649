package dalredor.filter.ui

import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel

/**
 * Toggle of the SL switch in the unit roster filter: stores the new value in the filter state.
 */
class SlClickedHandler(private val viewModel: DalreDorFilterViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Only slEnabled changes, and copy keeps every other filter field.
        viewModel.updateState { copy(slEnabled = checked) }
    }
}
