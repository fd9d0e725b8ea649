/*
 * Renders a stream resource that carries an event. ResourceItemContainer draws the frame, the
 * subtitle and the selection and edit state. An EventItemRow fills its content slot and reports
 * clicks back together with the resource and the event. A resource with no event produces no UI.
 */
package app.renvotec.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import app.ui.components.EventItemRow
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

/**
 * ➤ Элемент ресурса с событием в [ResourceItemContainer]
 */
@Composable
fun ResourceItem(
    modifier: Modifier = Modifier,
    streamResource: StreamResource,
    isSelected: Boolean = false,
    showDetails: Boolean = true,
    isEditable: Boolean = false,
    onEventClick: (StreamResource, Event) -> Unit,
    onEventActionButtonClick: (StreamResource, Event) -> Unit,
    callbacks: ResourceItemContainerCallbacks
) {
    // Ресурс без события не отображается
    if (streamResource.event == null) return
    // Read once here so that both click lambdas report the same event.
    val event = streamResource.event
    // The arguments are positional, so their order must match ResourceItemContainer's parameter
    // list.
    ResourceItemContainer(
        modifier, streamResource,
        streamResource.formatSubtitle(
            LocalContext.current, 0
        ),
        isSelected, showDetails, isEditable, callbacks,
    ) {
        // The slot's argument becomes the row's first parameter, and the third argument is true
        // only when the item is not editable.
        EventItemRow(
            it, event, !isEditable,
            onClick = {
                onEventClick(
                    streamResource, event
                )
            },
            onActionButtonClick = {
                onEventActionButtonClick(
                    streamResource, event
                )
            },
        )
    }
}
