/*
 * UI event carrying a list of opening date entities plus an optional selected entry, null when
 * nothing is selected.
 */
package deadline.edit.events

import app.base.UiEvent
import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity

class OpeningDatesLoadedEvent(
    val itemList: List<OpeningDateEntity>,
    val selectedOpeningDate: OpeningDateEntity?
) : UiEvent
