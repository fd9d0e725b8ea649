/*
 * Selector that returns a PhaseYear's phase property, typed as Any?.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear

internal val PhaseYearTitleSelector: (PhaseYear) -> Any? = PhaseYear::phase
