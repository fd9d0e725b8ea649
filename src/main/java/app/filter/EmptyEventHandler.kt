/*
 * Accepts an event and does nothing, serving as a no-op callback.
 */
package app.filter

import co.quarira.mobilemanagebac.data.entity.Event

internal object EmptyEventHandler : Function1<Event, Unit> {
    override fun invoke(event: Event) {
        // Empty handler implementation
    }
}
