package overview.parent.ui

import co.quarira.mobilemanagebac.overview.parent.data.GenericEventResponse
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import event.mapping.EventMapper

/**
 * Null items are dropped before mapping; a null list gives no events and clears the earlier ones.
 */
internal fun OverviewParentViewModel.getGenericEventsLambda(response: GenericEventResponse) {
    setState(
        state.copy(
            events = response.items?.filterNotNull().orEmpty().map { eventResponse ->
                EventMapper.toEvent(
                    eventResponse = eventResponse,
                    dateTimeParser = localDateTimeParser,
                    context = context
                )
            }
        )
    )
}
