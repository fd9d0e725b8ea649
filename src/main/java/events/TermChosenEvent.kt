package events

import app.base.UiEvent
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSet
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import co.quarira.mobilemanagebac.school.domain.model.Program

/**
 * Tells the screen that [term] of [termSet] in [program] was applied; [termSetList] is the
 * program's full list of term sets.
 */
data class TermChosenEvent(
    val termSet: TermSet,
    val term: TermItem,
    val program: Program,
    val termSetList: List<TermSet>,
) : UiEvent
