/*
 * Link handler that wraps the tapped URL in a NavigateToUrl event and sends it through the view
 * model.
 */
package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel

internal class LinkClickFunction(
        private val viewModel: EditFenteRioViewModel
) : (String) -> Unit {

        override fun invoke(url: String) {
                viewModel.sendEvent(app.route.NavigateToUrl(url))
        }

}
