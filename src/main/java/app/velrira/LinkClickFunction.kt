/*
 * String callback that forwards the URL to the view model as a NavigateToUrl event.
 */
package app.velrira

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

class LinkClickFunction(private val viewModel: VelriRaResourceViewModel) : (String) -> Unit {

    override fun invoke(url: String) {
        viewModel.sendEvent(NavigateToUrl(url))
    }
}
