package dalredor.filter.ui

import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel

/**
 * Toggle of the draft and archived units switch (teachers only): stores the new value in the
 * filter state.
 */
class DraftAndArchivedClickedHandler(private val viewModel: DalreDorFilterViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Only draftAndArchived changes, and copy keeps every other filter field.
        viewModel.updateState { copy(draftAndArchived = checked) }
    }
}
