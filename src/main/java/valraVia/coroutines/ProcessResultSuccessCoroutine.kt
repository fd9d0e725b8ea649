/*
 * Builds a quick-add success event from string resources and passes it to the view model's
 * sendEvent, taking the activity name from the view model's state at the moment of the call.
 */
package valraVia.coroutines

import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel
import co.quarira.mobilemanagebac.R

/**
 * Reports a successful post, naming the selected activity in the subtitle.
 */
suspend fun ValraViaViewModel.processResultSuccessCoroutine() {
        // The subtitle's only format argument is the activity name, given as a plain string value
        // rather than a resource, so whatever name the state holds when this runs appears in the
        // message.
        sendEvent(
            ShowQuickAddActionSuccessEvent(
                titleRes = StringUiData.Resource(R.string.quick_add_action_success_title),
                subtitleRes = StringUiData.Resource(
                    R.string.experience_reflection_add_success_subtitle,
                    arguments = arrayOf(StringUiData.Resource.Argument.StringValue(state.selectedActivityName))
                )
            )
        )

    }
