/*
 * Copies each edited title into the view model state as fenteRioTitle.
 */
package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel

class TitleTextChangedHandler(private val viewModel: EditFenteRioViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.setState { copy(fenteRioTitle = title) }
    }
}
