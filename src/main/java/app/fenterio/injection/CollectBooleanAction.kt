/*
 * Handles a delete-confirmation flag. Only a true value launches a coroutine in the view model's
 * scope, which builds and runs a DeleteFenteRioCoroutine for that view model. False does nothing.
 */
package app.fenterio.injection

import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment
import torretia.DeleteFenteRioCoroutine
import kotlinx.coroutines.launch

class CollectBooleanAction(
    private val fragment: FenteRioDetailsFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isDeleteConfirmed: Boolean) {
        if (isDeleteConfirmed) fragment.viewModel.scope.launch(
            block = {
                DeleteFenteRioCoroutine(
                    fragment.viewModel
                )()
            }
        )
    }

}
