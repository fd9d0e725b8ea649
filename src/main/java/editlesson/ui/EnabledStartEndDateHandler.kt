/*
 * Stores the enabled flag for start and end dates in the view model state.
 */
package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel

class EnabledStartEndDateHandler(private val viewModel: EditFenteRioViewModel) : (Boolean) -> Unit {
    override fun invoke(startEndDateEnabled: Boolean) {
        viewModel.setState { copy(startEndDateEnabled = startEndDateEnabled) }
    }
}
