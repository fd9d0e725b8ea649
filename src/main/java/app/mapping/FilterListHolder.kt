/*
 * Carries a filter list as a UiEvent, exposing the same list through a read-only List type.
 */
package app.mapping

import app.base.UiEvent
import co.quarira.mobilemanagebac.calendar.data.FilterEntity

class FilterListHolder(filters: ArrayList<FilterEntity>) : UiEvent {
    val filters: List<FilterEntity> = filters
}
