/*
 * Handles a More-menu choice identified by its title string resource. Edit records the EDIT action
 * on the view model and sends a context event carrying its class, unit and FenteRio ids. Delete
 * records DELETE and sends a message event with a formatted warning that includes the current
 * title. Any other id is ignored.
 */
package app.fenterio.injection

import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment
import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel
import co.quarira.mobilemanagebac.R
import torretia.FenteRioContextEvent
import torretia.FenteRioDetailsUiState
import torretia.MessageEvent

class MoreMenuItemClickHandler(private val fragment: FenteRioDetailsFragment) : Function1<Int, Unit> {
    override fun invoke(titleRes: Int) {
        fragment.viewModel.run {
            when (titleRes) {
                R.string.edit -> {
                    // The action is stored before the event is sent, so the view model already
                    // holds the choice when the event goes out.
                    this.action = FenteRioDetailsViewModel.ExperienceAction.EDIT
                    sendEvent(
                        FenteRioContextEvent(
                            classId = this.classId,
                            unitId = this.unitId,
                            fenteRioId = this.fenteRioId
                        )
                    )
                }

                R.string.delete -> {
                    action = FenteRioDetailsViewModel.ExperienceAction.DELETE
                    // The warning is built from the format resource with state.fenteRioTitle as
                    // its single argument.
                    sendEvent(
                        MessageEvent(
                            resourceManager.getFormattedString(
                                R.string.you_about_to_delete_with_all_data_s,
                                state.fenteRioTitle
                            )
                        )
                    )
                }
            }
        }
    }
}
