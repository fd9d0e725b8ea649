/*
 * Converts each non-null event item in the response through EventMapper, using the view model's
 * date parser and context. The result replaces the state's event list, and null items give an
 * empty list.
 */
package overview.parent.ui

import co.quarira.mobilemanagebac.overview.parent.data.GenericEventResponse
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import event.mapping.EventMapper

internal fun OverviewParentViewModel.getGenericEventsLambda(response: GenericEventResponse) {
    setState(
        state.copy(
            eventList = response.items?.filterNotNull().orEmpty().map { eventResponse ->
                EventMapper.toEvent(
                    model = eventResponse,
                    localDateTimeParser = localDateTimeParser,
                    context = context
                )
            }
        )
    )
}
