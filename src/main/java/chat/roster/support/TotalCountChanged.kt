package chat.roster.support

import app.base.UiEvent

/**
 * Carries the new total count as a UI event.
 */
class TotalCountChanged(
    val totalCount: Int
) : UiEvent
