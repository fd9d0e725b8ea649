/*
 * Copies each edited URL into the view model's state, replacing the previous url.
 */
package app.velrira

import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

class UrlTextChangedHandler(val model: VelriRaResourceViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        model.updateState(model.state.copy(url = url))
    }
}
