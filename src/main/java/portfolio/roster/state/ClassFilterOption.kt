/*
 * Carries a class id with an optional title and subtitle as a UI event.
 */
package portfolio.roster.state

import app.base.UiEvent

class ClassFilterOption constructor(
    val classId: Int,
    val title: String?,
    val subtitle: String?
) : UiEvent
