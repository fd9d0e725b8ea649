/*
 * Submits a new entry built from the view model's state. A non-empty rich-text description is sent
 * with the title and a server-formatted date, and a success event follows. An empty description
 * shows a "can't be blank" error instead.
 */
package quickadd.welrora

import co.quarira.mobilemanagebac.R
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel

suspend fun WelroRaViewModel.onAddClick() {
    val descriptionRte = state.descriptionRte
    // Only the description is checked, so an empty title still goes into the request.
    if (descriptionRte.isEmpty().not()) {
        val title = state.title
        val dateAdded = DateFormats.serverDateFormatter.format(state.dateAdded)

        // Disables the action button and shows loading while the request is in flight.
        setState { copy(loadingAndActionButtonDisabled = true) }

        executeRequest {
            configStore.welroRa(title, descriptionRte, dateAdded)
        }.doOnSuccess {
            sendEvent(
                ShowQuickAddActionSuccessEvent(
                    titleRes = StringUiData.Resource(R.string.quick_add_action_success_title),
                    subtitleRes = StringUiData.Resource(R.string.reflection_add_success_subtitle)
                )
            )
        }

        // Cleared once the request call returns; only a successful result sends the confirmation
        // event.
        setState { copy(loadingAndActionButtonDisabled = false) }
    } else {
        // No request is made and the loading flag is left untouched.
        setState {
            copy(
                descriptionError = resourceManager.getString(R.string.can_t_be_blank)
            )
        }
    }
}
