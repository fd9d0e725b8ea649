/*
 * Selector that returns a PhaseYear's year property, typed as Any?.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear

internal val PhaseYearIdSelector: (PhaseYear) -> Any? = PhaseYear::year
