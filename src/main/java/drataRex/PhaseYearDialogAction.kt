/*
 * Result bundling one PhaseYear, a hint string and a list of PhaseYear values.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear

class PhaseYearDialogAction(
    val phaseYear: PhaseYear,

    val hint: String,

    val phaseYearList: List<PhaseYear>
): ResultBase()
