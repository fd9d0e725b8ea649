/*
 * Pairs a display title with a year and a phase, either of which may be null.
 */
package co.quarira.mobilemanagebac.events.editing.task.data

data class PhaseYear(
    val year: Int?,
    val phase: Int?,
    val title: String,
)
